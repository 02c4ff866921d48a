/*
 * Registration screen: the register button reads the account and both password fields, then runs
 * local checks in a fixed order that stop at the first failure with a toast. Only when all checks
 * pass does it send NetWorkApi.register with the shared callback. A successful reply sets
 * RESULT_OK on the host activity and finishes it, while any other reply body shows the server's
 * message. The two SlidButtons toggle masking of their password fields, and focus changes repaint
 * each field's parent background.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.api.LURLInterface;
import com.elvelin.mall.phone.act.api.NetWorkApi;
import com.elvelin.mall.phone.act.bean.LoginResultBean;
import com.elvelin.mall.phone.act.ui.base.BaseFragment;
import com.elvelin.mall.phone.act.utils.ParamsCheckUtils;
import com.elvelin.mall.phone.act.utils.RegexUtils;
import com.elvelin.mall.phone.act.widget.SlidButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 注册
 */
public class RegisterFragment extends BaseFragment implements SlidButton.OnChangedListener, View.OnFocusChangeListener, LURLInterface {

    /**
     * These six fields are assigned by RegisterFragment$$ViewInjector.inject and set back to null
     * by its reset, so they are usable only while the view exists.
     */
    @InjectView(R.id.login_name)
    EditText loginName;
    @InjectView(R.id.icon_pwd1_right)
    SlidButton iconPwd1Right;
    @InjectView(R.id.icon_pwd2_right)
    SlidButton iconPwd2Right;
    @InjectView(R.id.login_pwd)
    EditText loginPwd;
    @InjectView(R.id.login_pwd_2)
    EditText loginPwd2;
    @InjectView(R.id.checkbox)
    CheckBox checkbox;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void initView(View v) {
        iconPwd1Right.setOnChangedListener(this);
        iconPwd2Right.setOnChangedListener(this);

        loginName.setOnFocusChangeListener(this);
        loginPwd.setOnFocusChangeListener(this);
        loginPwd2.setOnFocusChangeListener(this);
    }

    /**
     * Highlights the parent container of whichever field gains focus and restores the normal
     * background when it loses focus; every registered field must sit inside a View parent.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ((View) v.getParent()).setBackgroundResource(hasFocus ? R.drawable.rounded_edit_item_f : R.drawable.rounded_item_n);

    }

    @OnClick({R.id.register_btn, R.id.register_agreement})
    public void onActionClick(View view) {
        switch (view.getId()) {
            case R.id.register_btn:
                // Values are trimmed, so the length check and the request both use the trimmed
                // text: "  abc123  " counts as 6 characters.
                String name = loginName.getText().toString().trim();
                String pwd = loginPwd.getText().toString().trim();
                String pwd2 = loginPwd2.getText().toString().trim();

                // 阻断机制

                // 账号空
                if (ParamsCheckUtils.isNull(name)) {
                    showToast(R.string.error_register_name);
                    break;
                }
                // 密码空
                if (ParamsCheckUtils.isNull(pwd)) {
                    showToast(R.string.error_register_pwd);
                    break;
                }
                // 密码长度
                if (pwd.length() < 6 || pwd.length() > 16) {
                    showToast(R.string.error_register_pwd_length);
                    break;
                }
                // 重复密码空
                if (ParamsCheckUtils.isNull(pwd2)) {
                    showToast(R.string.error_register_pwd2);
                    break;
                }
                // 两次密码不一致
                if (!ParamsCheckUtils.isEquals(pwd, pwd2, false)) {
                    showToast(R.string.error_register_pwd_pwd2);
                    break;
                }
                // The format check runs only after the password checks, so a malformed account
                // with an empty password reports the password first.
                if (!RegexUtils.isEmail(name) && !RegexUtils.isMobileNO(name)) {
                    showToast(R.string.error_mobile_email);
                    break;
                }
                // Mobile numbers must start with 170. Email accounts skip this check and go
                // straight to the agreement checkbox, which must be ticked before any request is
                // sent.
                if (RegexUtils.isMobileNO(name) && !name.startsWith("170")) {
                    showToast(R.string.login_170_start);
                } else if (!checkbox.isChecked()) {
                    showToast(R.string.error_protocol);
                } else
                    NetWorkApi.register(name, pwd, callback);
                break;
        }
    }

    Callback<LoginResultBean> callback = new Callback<LoginResultBean>() {

        @Override
        public void onResponse(Call<LoginResultBean> call, Response<LoginResultBean> response) {
            if (!isAdded()) {
                return; // the screen was left before the answer came
            }
            // Retrofit returns a null body for a non-2xx status, and in that case handleResult
            // shows nothing.
            LoginResultBean obj = response.body();
            handleResult(obj);
        }

        @Override
        public void onFailure(Call<LoginResultBean> call, Throwable t) {
            showToast("注册失败，请重试");
        }
    };

    private void handleResult(LoginResultBean obj) {
        if (obj != null && obj.isCODE_200()) {
            showToast("注册成功");
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else if (obj != null) {
            showToast(obj.getMessage());
        }
    }

    /**
     * Unchecked reveals the text and checked masks it again; any view other than icon_pwd1_right
     * is treated as the second password's button.
     */
    @Override
    public void OnChanged(View v, boolean bChecked) {
        if (!bChecked) {
            if (v.getId() == R.id.icon_pwd1_right)
                loginPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            else
                loginPwd2.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            if (v.getId() == R.id.icon_pwd1_right)
                loginPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            else
                loginPwd2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
}
