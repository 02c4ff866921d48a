/*
 * Runs password login: the typed name and password are validated, sent with login type P through
 * NetWorkApi.login, and a successful reply is stored and announced. onClick sends the login button
 * to handleLogin and three links to other pages, and handleLogin calls isInputValidate before the
 * server. The callback passes replies that carry a body to handleResult and then sets the push
 * alias from the stored display name. handleResult decides on the code inside the body, saves
 * account data to shared preferences and the DataInstance singleton, and posts an EventBus event,
 * finishing the activity when it is a SimpleBackActivity.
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

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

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
import com.tendcloud.tenddata.TCAgent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginFragment extends BaseFragment implements SlidButton.OnChangedListener {
    /**
     * These are public and not final, so any class can reassign them.
     */
    public static String PWDLogin = "P";
    public static String SMSLogin = "S";
    /**
     * IdLoginFragment passes this value as its login type, while handleLogin here passes PWDLogin.
     */
    public static String IDLogin = "C";
    private SimpleBackInterface interf;
    @InjectView(R.id.login_pwd)
    EditText loginPwd;
    @InjectView(R.id.login_name)
    EditText loginName;
    @InjectView(R.id.icon_pwd_right)
    CheckBox mCheckBox;
    private String phoneCode;
    private String smsCode;
    private String certNumber;
    private String login_type;
    /**
     * Reply handler for handleLogin's request. A response with no parsed body goes straight to the
     * retry toast, so handleResult only sees replies that carry a body.
     */
    Callback<LoginResultBean> callback = new Callback<LoginResultBean>() {

        @Override
        public void onResponse(Call<LoginResultBean> call,
                               Response<LoginResultBean> response) {
            if (getView() == null) {
                return; // the screen was left before the answer came
            }
            if (response.body() != null) {
                LogUtils.e(response.code() + "==================================ty");
                handleResult(response);
                // Runs after handleResult so it reads the display name that handleResult may just
                // have stored; if none was stored, the alias is the default empty string or a name
                // saved earlier.
                String name = (String) SharedPreferencesUtilsNew.get(getActivity(), "display_name", "");
                JPushInterface.setAlias(getActivity().getApplicationContext(), name, null);
            } else {
                showToast("登入失败，请重试");
            }
        }

        @Override
        public void onFailure(Call<LoginResultBean> call, Throwable t) {
            System.out.println("onFailure: " + t.toString());
            // A detached fragment can return null from getActivity, and both the connectivity
            // check and the toast need an activity.
            if (!isAdded()) {
                return;
            }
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
        return R.layout.fragment_login;
    }

    @Override
    protected void initView(View view) {
        // Checked shows plain text and unchecked masks it; both branches put the caret back at the
        // end of the text after the input type changes.
        mCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {//选择的是可见 明文
                    loginPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    Editable etable = loginPwd.getText();
                    Selection.setSelection(etable, etable.length());
                } else {//选择的是不可见  密码
                    loginPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    Editable etable = loginPwd.getText();
                    Selection.setSelection(etable, etable.length());
                }

            }
        });
    }

    /**
     * SlidButton callback with the opposite sense to the checkbox: false shows the password and
     * true masks it. The + on the masked branch equals an OR because 0x01 and 0x80 share no bits.
     */
    @Override
    public void OnChanged(View v, boolean bChecked) {
        if (!bChecked) {
            loginPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            loginPwd.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    /**
     * The generated injector binds four ids to this method. The login button validates and sends;
     * the other three open the forgot-password page or switch to the MsgLogin or IdLogin page.
     */
    @OnClick({R.id.tv_login_topassword, R.id.tv_login_tomsg, R.id.login_btn, R.id.tv_login_toid})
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
            case R.id.tv_login_toid:
                UIHelper.switchPage(getActivity(), SimplePage.IdLogin);
                break;
        }
    }

    /**
     * The trimmed values are validated first, and nothing is sent unless isInputValidate returns
     * true.
     */
    private void handleLogin() {
        String loginName = this.loginName.getText().toString().trim();
        String password = this.loginPwd.getText().toString().trim();
        if (isInputValidate(loginName, password)) {
            if (IsCanConnectNet(getActivity()) == false) {
                showToast("请链接网络！");
            }
            // The name and password fill the second and third arguments, and the remaining string
            // slots are empty.
            NetWorkApi.login(PWDLogin, loginName, password, "", "", "", en, callback);
            LogUtils.e("===================================进入登录。wy");
        }
    }

    /**
     * IdLoginFragment branches on the HTTP status, but this method decides on the code inside the
     * body. Code 200 counts as a login and runs the steps below; any other code shows the server
     * message in the final branch. The early return covers a null response or body.
     */
    private void handleResult(Response<LoginResultBean> response) {

        LogUtils.e(String.valueOf(response.code()) + "\u767b\u5165\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014>wy");

        if (response == null || response.body() == null) {
            return;
        }
        LoginResultBean loginResultBean = response.body();
        if (loginResultBean.getCode() == 200) {
            if (response.body() != null) {
                // success
                TCAgent.onEvent(getActivity(), "登入");
                if (loginResultBean.getCode() == 400) {
                    showToast(loginResultBean.getMessage());
                } else {
                    LogUtils.e("\u767b\u5165\u7ed3\u679c\uff1a\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014>" + loginResultBean.getCode());
                    Utils.showToast(getActivity(), "请求成功");
                    System.out.println("body: " + loginResultBean.getCode() + ":" + loginResultBean.getMessage() + ":" + loginResultBean.getData().getUserName());
                    if (loginResultBean.getCode() == 200) {
                        Utils.showToast(getActivity(), "登陆成功");
                    }

                    // Preferences are written only when the reply carries a menu; the callback
                    // later reads the display name for the push alias from here.
                    if (loginResultBean.getData().getMenu() != null) {
                        SharedPreferencesUtilsNew.put(getActivity(), "display_name", loginResultBean.getData().getDisplay_name());
                        SharedPreferencesUtilsNew.put(getActivity(), "userName", loginResultBean.getData().getUserName());
                        SharedPreferencesUtilsNew.put(getActivity(), "credential", loginResultBean.getData().getCredential());
                        SharedPreferencesUtilsNew.put(getActivity(), "menu", loginResultBean.getData().getMenu());
                        SharedPreferencesUtilsNew.put(getActivity(), "core", loginResultBean.getData().getCore());
                        SharedPreferencesUtilsNew.put(getActivity(), "status", loginResultBean.getData().getStatus());
                        SharedPreferencesUtilsNew.put(getActivity(), "type", loginResultBean.getData().getType());
                    }
                    // DataInstance is filled on every successful login, whether or not a menu came
                    // back. Compared with IdLoginFragment, it also takes prod_offer_id and sets
                    // the mobile credential for all accounts, but it does not set the account id.
                    DataInstance dataInstance = DataInstance.getInstance();
                    dataInstance.setMyAsdCredential(loginResultBean.getData().getCredential());  //设置myAsdCredential
                    dataInstance.setMobileCredential(loginResultBean.getData().getCredential());
                    dataInstance.setDisplay_name(loginResultBean.getData().getDisplay_name());   //设置用户名
                    dataInstance.setUserName(loginResultBean.getData().getUserName());
                    dataInstance.setProd_offer_id(loginResultBean.getData().getProd_offer_id());//设置prod_offer_id
                    dataInstance.setNamePwd(this.loginName.getText().toString().trim(), this.loginPwd.getText().toString().trim());


                    if (loginResultBean.getData().is170Account()) {
                        dataInstance.setMobileCredential(loginResultBean.getData().getCredential());
                    }


                    // Both branches post EventBean(100); only inside SimpleBackActivity does the
                    // activity also return RESULT_OK and close.
                    if (getActivity() instanceof SimpleBackActivity) {
                        EventBus.getDefault().post(new EventBean(100));
                        getActivity().setResult(getActivity().RESULT_OK);
                        getActivity().finish();
                    } else {
                        EventBus.getDefault().post(new EventBean(100));
                    }
                }
            }
        } else {
            showToast(loginResultBean.getMessage());
        }

    }


    private boolean isInputValidate(String loginName, String password) {
        // Checks run in order and the first failure shows its own toast: empty name, name shape,
        // empty password, then a length of 6 to 16 characters on the trimmed password (6 and 16
        // pass, 5 and 17 fail).
        if (ParamsCheckUtils.isNull(loginName)) {
            showToast(R.string.error_register_name);
            return false;
        } else {
            // Same rule as IdLoginFragment: an email of any length, or a mobile number of exactly
            // 11 characters.
            if (!RegexUtils.isEmail(loginName) && loginName.length() != 11) {
                showToast(R.string.login_170_11);
                return false;
            } else if (RegexUtils.isEmail(loginName) || RegexUtils.isMobileNO(loginName)) {
            } else {
                showToast(R.string.error_mobile_email);
                return false;
            }
        }

        if (ParamsCheckUtils.isNull(password)) {
            showToast(R.string.error_null_pwd);
            return false;
        }
        if (password.length() < 6 || password.length() > 16) {
            showToast(R.string.error_loginr_pwd_length);
            return false;
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the three bound fields through the generated reset; the callback's getView check
        // keeps a late reply from reading them.
        ButterKnife.reset(this);
    }

    /**
     * @return 判断网络是否连接
     */
    public static boolean IsCanConnectNet(Context context) {
        // getActiveNetworkInfo returns null when no network is active, and the null test then
        // yields false before isAvailable would be called.
        ConnectivityManager cManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE); // Context.CONNECTIVITY_SERVICE获得系统的连接服务
        NetworkInfo info = cManager.getActiveNetworkInfo(); // 获取网络的连接情况
        return info != null && info.isAvailable();
    }

}
