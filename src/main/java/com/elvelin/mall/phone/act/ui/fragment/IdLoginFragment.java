/*
 * Validates a typed name and password, sends them through NetWorkApi.login, and on success stores
 * the returned account data and tells the host that a login happened. A click on the login button
 * runs handleLogin, which checks the input with isInputValidate before calling the server. The
 * shared callback passes a live response to handleResult, which writes shared preferences, fills
 * the DataInstance singleton and posts an EventBus event. Because onDestroyView clears the view
 * fields, the callback checks getView or isAdded before it uses views or the activity. A checkbox
 * switches the password field between hidden and visible text.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.api.NetWorkApi;
import com.elvelin.mall.phone.act.bean.DataInstance;
import com.elvelin.mall.phone.act.bean.EventBean;
import com.elvelin.mall.phone.act.bean.LoginResultBean;
import com.elvelin.mall.phone.act.config.SimplePage;
import com.elvelin.mall.phone.act.ui.activity.SimpleBackActivity;
import com.elvelin.mall.phone.act.ui.activity.SimpleBackInterface;
import com.elvelin.mall.phone.act.ui.base.BaseFragment;
import com.elvelin.mall.phone.act.utils.LogUtils;
import com.elvelin.mall.phone.act.utils.ParamsCheckUtils;
import com.elvelin.mall.phone.act.utils.RegexUtils;
import com.elvelin.mall.phone.act.utils.SharedPreferencesUtilsNew;
import com.elvelin.mall.phone.act.utils.UIHelper;
import com.elvelin.mall.phone.act.utils.Utils;
import com.elvelin.mall.phone.act.widget.SlidButton;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login screen for the "C" login type: same name (email, or 11-character mobile number) and 6 to
 * 16 character password checks as LoginFragment, but the password goes in the fifth argument of
 * NetWorkApi.login instead of the third.
 */
public class IdLoginFragment extends BaseFragment  implements SlidButton.OnChangedListener,
        CompoundButton.OnCheckedChangeListener {

    @InjectView(R.id.all_order)
    RelativeLayout mAllOrder;
    @InjectView(R.id.login_name)
    EditText mLoginName;
    @InjectView(R.id.login_pwd)
    EditText mLoginPwd;
    @InjectView(R.id.icon_pwd_right)
    CheckBox mCheckBox;
    /**
     * Set in onAttach only when the host activity implements SimpleBackInterface; otherwise it
     * stays null.
     */
    private SimpleBackInterface interf;
    /**
     * One Retrofit callback shared by the login requests from handleLogin; it can run after the
     * screen is gone, which is why it checks getView and isAdded first.
     */
    Callback<LoginResultBean> callback = new Callback<LoginResultBean>() {

        @Override
        public void onResponse(Call<LoginResultBean> call,
                               Response<LoginResultBean> response) {
            if (getView() == null) {
                return; // the screen was left before the answer came
            }

            LogUtils.e(String.valueOf(response.code())+"==================================ty");
            // handleResult reads the EditTexts again, and a non-null view means onDestroyView has
            // not yet cleared those fields.
            handleResult(response);
        }

        @Override
        public void onFailure(Call<LoginResultBean> call, Throwable t) {
            System.out.println("onFailure: " + t.toString());
            // A detached fragment can return null from getActivity, and both the connectivity
            // check and the toast need an activity.
            if (!isAdded()) {
                return;
            }
            // An offline device gets a connect-to-network toast; any other failure gets the
            // generic retry toast.
            if (!IsCanConnectNet(getActivity())) {
                showToast("请连接网络");
            } else {
                showToast("登入失败，请重试");
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SimpleBackInterface) {
            interf = (SimpleBackInterface) context;
        }
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_id_login;
    }

    @Override
    protected void initView(View view) {
        // Checked shows the password as plain text and unchecked masks it; both branches then put
        // the caret back after the existing text once the input type has changed.
        mCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {//选择的是可见 明文
                    mLoginPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    Editable etable = mLoginPwd.getText();
                    Selection.setSelection(etable, etable.length());
                } else {//选择的是不可见  密码
                    // Each variation needs TYPE_CLASS_TEXT alongside it.
                    mLoginPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    Editable etable = mLoginPwd.getText();
                    Selection.setSelection(etable, etable.length());
                }

            }
        });
    }
    /**
     * Callback for a SlidButton, with the opposite sense to the checkbox: false shows the password
     * and true masks it. TYPE_CLASS_TEXT (0x01) and TYPE_TEXT_VARIATION_PASSWORD (0x80) share no
     * bits, so the + on the masked branch gives the same 0x81 as an OR.
     */
    @Override
    public void OnChanged(View v, boolean bChecked) {
        if(!bChecked){
            mLoginPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }else{
            mLoginPwd.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

    }

    /**
     * The generated injector forwards clicks from four views to this method. Two ids replace this
     * page with another login page through switchPage, and the forgot-password id opens its page
     * with startActivity.
     */
    @OnClick({R.id.tv_login_topassword, R.id.tv_login_tomsg, R.id.login_btn,R.id.tv_login_to})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login_topassword:
                UIHelper.startActivity(getActivity(), SimplePage.ForgetPwd);
                break;
            case R.id.tv_login_tomsg:
                UIHelper.switchPage(getActivity(), SimplePage.MsgLogin);
                break;
            case R.id.login_btn:
                handleLogin();
                break;
            case R.id.tv_login_to:
                UIHelper.switchPage(getActivity(), SimplePage.Login);
                break;
        }
    }

    /**
     * Both values are trimmed, so surrounding spaces neither count toward the length rules nor
     * reach the server. The request is built only after isInputValidate returns true.
     */
    private void handleLogin() {
        String loginName = mLoginName.getText().toString().trim();
        String password = mLoginPwd.getText().toString().trim();
        if (isInputValidate(loginName, password)) {
            if (IsCanConnectNet(getActivity()) == false) {
                showToast("请链接网络！");
            }
            // Only the first, second and fifth arguments carry values; the other string slots are
            // empty, and the reply goes to callback.
            NetWorkApi.login(LoginFragment.IDLogin, loginName, "", "", password, "", en, callback); // 登录
        }
    }

    /**
     * @return 判断网络是否连接
     */
    private boolean IsCanConnectNet(Context context) {
        // getActiveNetworkInfo returns null when no network is active, so the null test at the
        // return yields false before isAvailable would be called.
        ConnectivityManager cManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE); // Context.CONNECTIVITY_SERVICE获得系统的连接服务
        NetworkInfo info = cManager.getActiveNetworkInfo(); // 获取网络的连接情况
        return info != null && info.isAvailable();
    }


    /**
     * Branches first on the HTTP status and then on the code inside the body. HTTP 200 with body
     * code 400 only shows the server message, and any other body code runs the storage steps below
     * as a login. A non-200 status shows the body's message when a body was parsed, and the
     * generic retry toast otherwise.
     */
    private void handleResult(Response<LoginResultBean> response) {
        int code = response.code();
        LogUtils.e("onResponse: " + response.code());
        if (code == 200) {
            LoginResultBean loginResultBean = response.body();
            LogUtils.e("wy++++++++++" + String.valueOf(response.code()));
            Utils.showToast(getActivity().getApplicationContext(), "请求成功");
            LogUtils.e("body: " + loginResultBean.getCode() + ":" + loginResultBean.getMessage());
            if (loginResultBean.getCode() == 400) {
                showToast(loginResultBean.getMessage());
            } else {
                Utils.showToast(getActivity().getApplicationContext(), "请求成功");
                if (loginResultBean.getCode() == 200) {
                    Utils.showToast(getActivity().getApplicationContext(), "登陆成功");
                }
                // The seven preference keys are written only when the reply carries a menu;
                // otherwise the earlier stored values remain, while DataInstance below is updated
                // either way.
                if (loginResultBean.getData().getMenu() != null) {
                    SharedPreferencesUtilsNew.put(getActivity(), "display_name", loginResultBean.getData().getDisplay_name());
                    SharedPreferencesUtilsNew.put(getActivity(), "userName", loginResultBean.getData().getUserName());
                    SharedPreferencesUtilsNew.put(getActivity(), "credential", loginResultBean.getData().getCredential());
                    SharedPreferencesUtilsNew.put(getActivity(), "menu", loginResultBean.getData().getMenu());
                    SharedPreferencesUtilsNew.put(getActivity(), "core", loginResultBean.getData().getCore());
                    SharedPreferencesUtilsNew.put(getActivity(), "status", loginResultBean.getData().getStatus());
                    SharedPreferencesUtilsNew.put(getActivity(), "type", loginResultBean.getData().getType());
                }


                // DataInstance is a process-wide singleton, so other screens can read these values
                // from it. The name and password are read from the EditTexts again and trimmed as
                // in handleLogin.
                DataInstance dataInstance = DataInstance.getInstance();
                dataInstance.setMyAsdCredential(loginResultBean.getData().getCredential());  //设置myAsdCredential
                dataInstance.setDisplay_name(loginResultBean.getData().getDisplay_name());   //设置用户名
                dataInstance.setAccountId(loginResultBean.getData().getAccountId());
                dataInstance.setUserName(loginResultBean.getData().getUserName());
                dataInstance.setNamePwd(mLoginName.getText().toString().trim(), mLoginPwd.getText().toString().trim());
                //mobileCredential
                if (loginResultBean.getData().is170Account()) {
                    dataInstance.setMobileCredential(loginResultBean.getData().getCredential());
                }




                // Inside SimpleBackActivity the login posts EventBean(100), returns RESULT_OK and
                // closes the activity; any other host stays open and gets EventBean(0, 100)
                // instead.
                if (getActivity() instanceof SimpleBackActivity) {
                    EventBus.getDefault().post(new EventBean(100));
                    getActivity().setResult(getActivity().RESULT_OK);
                    getActivity().finish();
                } else {
                    EventBus.getDefault().post(new EventBean(0, 100));
                }
            }

        } else if (response.body() != null) {
            showToast(response.body().getMessage());
        } else {
            showToast("登入失败，请重试");
        }
    }

    /**
     * 输入校验
     */
    private boolean isInputValidate(String loginName, String password) {
        // Checks run in order and stop at the first failure, each with its own toast: empty name,
        // then name shape, then empty password, then password length.
        if (ParamsCheckUtils.isNull(loginName)) {
            showToast(R.string.error_register_name);
            return false;
        } else {
            // An email of any length, or a mobile number of exactly 11 characters.
            if (!RegexUtils.isEmail(loginName) && loginName.length() != 11) {
                // A name that is not an email and is not 11 characters long fails here, for
                // example "abc" or a 10-digit number.
                showToast(R.string.login_170_11);
                return false;
            } else if (RegexUtils.isEmail(loginName) || RegexUtils.isMobileNO(loginName)) {
            } else {
                // Reached when the name is 11 characters long but is neither an email nor accepted
                // by RegexUtils.isMobileNO; an accepted name falls through the empty branch above.
                showToast(R.string.error_mobile_email);
                return false;
            }
        }
        if (ParamsCheckUtils.isNull(password)) {
            showToast(R.string.error_null_pwd);
            return false;
        }

        // The bounds are inclusive on the trimmed password: 6 and 16 characters pass, while 5 and
        // 17 fail.
        if (password.length() < 6 || password.length() > 16) {
            showToast(R.string.error_loginr_pwd_length);
            return false;
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields so the fragment does not keep views after they are destroyed; a
        // callback that arrives later returns without touching them.
        ButterKnife.reset(this);
    }


}
