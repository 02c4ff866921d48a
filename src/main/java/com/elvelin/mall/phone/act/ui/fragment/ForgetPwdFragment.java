/*
 * Runs a password-reset form: initView records the page with TCAgent and wires the reset text and
 * the show/hide checkbox, onCreateView binds the four view fields through ButterKnife, and
 * onDestroyView unbinds them and closes the page record. A tap on the reset text trims both inputs
 * and runs them through isInputValidate. Only when that passes does it call NetWorkApi with the
 * shared callBack, which answers with a toast whatever the outcome.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.api.NetWorkApi;
import com.elvelin.mall.phone.act.bean.HttpResultBeanBase;
import com.elvelin.mall.phone.act.config.ThreadID;
import com.elvelin.mall.phone.act.ui.base.BaseFragment;
import com.elvelin.mall.phone.act.utils.LogUtils;
import com.elvelin.mall.phone.act.utils.ParamsCheckUtils;
import com.elvelin.mall.phone.act.utils.RegexUtil;
import com.elvelin.mall.phone.act.utils.RegexUtils;
import com.tendcloud.tenddata.TCAgent;

/**
 * Screen for resetting a password by phone number plus ID card number.
 */
public class ForgetPwdFragment extends BaseFragment {


    /**
     * Filled by ButterKnife.inject in onCreateView and set back to null by ButterKnife.reset in
     * onDestroyView; the et_password view is the one held as mEtIdCard.
     */
    @InjectView(R.id.tv_tel)
    EditText mTvTel;
    @InjectView(R.id.et_password)
    EditText mEtIdCard;
    @InjectView(R.id.tv_forget_password)
    TextView mTvForgetPassword;
    @InjectView(R.id.icon_pwd_right)
    CheckBox mCheckBox;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forget_pwd;
    }

    @Override
    protected void initView(View view) {
        // The label passed to onPageStart must equal the one given to onPageEnd in onDestroyView
        // so that the two calls pair up.
        TCAgent.onEvent(getActivity(), "忘记密码");
        TCAgent.onPageStart(getActivity(), "忘记密码");
        //重置密码
        mTvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mTel = mTvTel.getText().toString().trim();
                String idCard = mEtIdCard.getText().toString().trim();
                // Only a fully valid pair is sent; the request id WANGJIMIMA_ID must match the case
                // handled in callBack.onSuccess.
                if (isInputValidate(mTel, idCard))
                    NetWorkApi.getWangJiMiMa(ThreadID.WANGJIMIMA_ID, mTel, idCard, callBack);
            }
        });
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the ID text in plain form and unchecked masks it; only the input
                // type differs between the two branches.
                if (isChecked) {
                    //显示成普通文本
                    mEtIdCard.setInputType((InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT));
                    // Changing the input type can move the cursor, so it is put back after the
                    // last character.
                    Editable etable = mEtIdCard.getText();
                    Selection.setSelection(etable, etable.length());
                } else {
                    //显示成密码
                    mEtIdCard.setInputType((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
                    Editable etable = mEtIdCard.getText();
                    Selection.setSelection(etable, etable.length());
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the root returned by the base class, so the injected fields point into
        // the view this fragment shows.
        ButterKnife.inject(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        TCAgent.onPageEnd(getActivity(), "忘记密码");

    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns false. For
     * example, a 10-character phone stops at the length check, while an 11-character phone that
     * isMobileNO accepts but that begins with 138 passes every ID check and then stops at the last
     * branch. The ID must be 6 to 18 characters inclusive before checkIdCard is asked.
     */
    private boolean isInputValidate(String phone, String idCard) {
        boolean success = false;
        if (ParamsCheckUtils.isNull(phone)) {
            showToast(R.string.error_register_name);
        } else if (phone.length() != 11) {
            showToast(R.string.login_170_11);
        } else if (!RegexUtils.isEmail(phone) && !RegexUtils.isMobileNO(phone)) {
            showToast(R.string.error_mobile_email);
        } else if (ParamsCheckUtils.isNull(idCard)) {
            showToast(R.string.error_register_pwd);
        } else if (idCard.length() < 6 || idCard.length() > 18) {
            showToast("身份证输入有误");
        } else if (!RegexUtil.checkIdCard(idCard)) {
            showToast("请您输入相关证件号");
        } else if (RegexUtils.isMobileNO(phone) && !phone.startsWith("170")) {
            showToast(R.string.login_170_start);
        } else {
            success = true;
        }
        return success;
    }

    /**
     * Shared listener for the reset request; only WANGJIMIMA_ID is handled and other ids are
     * ignored.
     */
    NetWorkApi.OnHttpResultListener<HttpResultBeanBase> callBack = new NetWorkApi.OnHttpResultListener<HttpResultBeanBase>() {
        @Override
        public void onSuccess(int id, int resultCode, HttpResultBeanBase result) {
            switch (id) {
                case ThreadID.WANGJIMIMA_ID:
                    if (result.getCode() == 200) {
                        showToast("密码重置成功");
                    } else {
                        showToast(result.getMessage());
                    }
                    break;
            }
        }

        @Override
        public void onFailure(int id, Throwable e) {
            // Failures are not filtered by id, so any failed request through this listener logs
            // the error and shows the same retry toast.
            LogUtils.e(e.toString());
            showToast("密码重置失败，请重试");
        }

    };

}
