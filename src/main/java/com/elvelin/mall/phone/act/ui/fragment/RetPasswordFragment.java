/*
 * Password reset screen: the reset button takes the account and ID number and validates them in
 * isInputValidate. If they pass, it sends NetWorkApi.getWangJiMiMa with ThreadID.WANGJIMIMA_ID so
 * that callBack can recognise the reply. The checkbox toggles masking of the ID field. Views are
 * bound with ButterKnife after super.onCreateView builds the root view and are reset when it is
 * destroyed, and TCAgent page tracking opens in initView and closes in onDestroyView.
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

public class RetPasswordFragment extends BaseFragment {

    @InjectView(R.id.login_name)
    EditText mLoginName;
    @InjectView(R.id.login_id_card)
    EditText mId_pwd;
    @InjectView(R.id.reast_btn)
    TextView  mReastBtn;
    @InjectView(R.id.icon_pwd_right)
    CheckBox mCheckBox ;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ret_password;
    }

    @Override
    protected void initView(View v) {
        // Starts the TCAgent page under the same label that onDestroyView closes with onPageEnd,
        // so the two labels must match.
        TCAgent.onPageStart(getActivity(), "密码重置");
        TCAgent.onEvent(getActivity(), "密码重置");
        mReastBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //点击事件
                String phoneNumber = mLoginName.getText().toString().trim();
                String idCard = mId_pwd.getText().toString().trim();

                if (isInputValidate(phoneNumber, idCard)) {

                    NetWorkApi.getWangJiMiMa(ThreadID.WANGJIMIMA_ID, phoneNumber, idCard, callBack);

                }

            }
        });
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked){
                    mId_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    // Puts the caret at the end of the current text after the input type changes,
                    // in both branches.
                    Editable etable = mId_pwd.getText();
                    Selection.setSelection(etable, etable.length());
                }else{
                    mId_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    Editable etable = mId_pwd.getText();
                    Selection.setSelection(etable, etable.length());
                }
            }
        });




    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inject fills the @InjectView fields from the root view, so they stay null until this
        // returns.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields once the view is gone; onPageEnd pairs with onPageStart in
        // initView.
        ButterKnife.reset(this);
        TCAgent.onPageEnd(getActivity(), "密码重置");
    }


    /**
     * 校验手机号和证件号
     */
    private boolean isInputValidate(String name, String pwd) {

        // Checks run in order and stop at the first failure, each showing one toast; the result is
        // true only when the final else is reached. For example, an account of 10 characters stops
        // at the length toast without reaching the ID checks.
        boolean isVali = false;

        if (ParamsCheckUtils.isNull(name)) {
            showToast(R.string.error_register_name);

        } else if(name.length()!=11){
            showToast(R.string.login_170_11);

        }else if (!RegexUtils.isEmail(name) && !RegexUtils.isMobileNO(name)) {
            showToast(R.string.error_mobile_email);
        } else if (ParamsCheckUtils.isNull(pwd)) {
            showToast(R.string.error_register_pwd);
        }else if(!RegexUtil.checkIdCard(pwd)){
            showToast("请您输入相关证件号");
        } else if (pwd.length() < 6 || pwd.length() > 18) {
            showToast("身份证输入有误");
        }else {
            isVali = true;
        }

        return isVali;

    }


    /******************************************* 网络请求回调 ******************************************/
    NetWorkApi.OnHttpResultListener<HttpResultBeanBase> callBack = new NetWorkApi.OnHttpResultListener<HttpResultBeanBase>() {
        @Override
        public void onSuccess(int id, int resultCode, HttpResultBeanBase result) {

            // Only replies tagged with the request id sent by the reset button are handled; others
            // are ignored.
            if (id == ThreadID.WANGJIMIMA_ID) {

                // Code 200 means success; any other code shows the server's message.
                if (result.getCode() == 200) {
                    showToast("密码重置成功");

                } else {
                    showToast(result.getMessage());
                }

            }

        }

        @Override
        public void onFailure(int id, Throwable t) {

            LogUtils.e(t.toString());
            showToast("密码重置失败，请重试");

        }
    };


}
