/*
 * Logs a user in with a phone number and an SMS code. Tapping send_sms checks the number and asks
 * the server for a code; a successful answer starts a 60-second countdown on the button, held in
 * timer. Tapping login_btn validates both inputs and sends the login request, whose answer goes
 * through callback to handleResult. handleResult stores the returned account data in shared
 * preferences and in the DataInstance singleton, then either finishes the host activity or posts
 * an EventBus event. onDestroyView cancels the timer before the view fields are cleared.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.api.NetWorkApi;
import com.elvelin.mall.phone.act.bean.DataInstance;
import com.elvelin.mall.phone.act.bean.EventBean;
import com.elvelin.mall.phone.act.bean.HttpResultBeanBase;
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

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MsgLoginFragment extends BaseFragment {

    /**
     * Set only when the host implements SimpleBackInterface; stays null otherwise.
     */
    private SimpleBackInterface interf;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SimpleBackInterface) {
            interf = (SimpleBackInterface) context;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg_login;
    }

    @Override
    protected void initView(View view) {

    }

    /**
     * One handler for all five bound views, told apart by id; the two login links go through
     * UIHelper.switchPage while tv_login_topassword goes through UIHelper.startActivity.
     */
    @Override
    @OnClick({R.id.login_btn, R.id.tv_login_topassword, R.id.tv_login_to,R.id.tv_login_toid,R.id.send_sms})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_to:
                UIHelper.switchPage(getActivity(), SimplePage.Login);
                break;
            case R.id.tv_login_toid:
                UIHelper.switchPage(getActivity(), SimplePage.IdLogin);
                break;
            case R.id.tv_login_topassword:
                UIHelper.startActivity(getActivity(), SimplePage.ForgetPwd);
                break;
            case R.id.login_btn:
                handleLogin();
                break;
            case R.id.send_sms:
                // The code request is sent only for a trimmed number that RegexUtils.isMobileNO
                // accepts, and its answer arrives in msmCallBack.
                String str = mLoginName.getText().toString().trim();
                if (RegexUtils.isMobileNO(str)) {
                    NetWorkApi.getMsm(str,msmCallBack);
                } else {
                    showToast("请输入正确的手机号码");
                }
                break;
        }
    }

    /**
     * Only HTTP 200 with body code 200 starts the resend countdown. Any other answer, and
     * onFailure, shows a toast without starting the timer.
     */
    Callback<HttpResultBeanBase> msmCallBack = new Callback<HttpResultBeanBase>() {
        @Override
        public void onResponse(Call<HttpResultBeanBase> call, Response<HttpResultBeanBase> response) {
            LogUtils.i(response.toString());
            if (getView() == null) {
                return; // the screen was left before the answer came
            }
            // Both the HTTP status and the code inside the body must be 200; the body null check
            // keeps an empty response from throwing here.
            if(response.code()==200 && response.body() != null && response.body().getCode() == 200){//获取验证码成功后开始倒计时
                if (timer != null) {
                    timer.cancel(); // a second tap's answer replaces the running countdown
                }
                // Counts 60 000 ms in 1 000 ms steps; l / 1000 truncates, so 59 400 ms left shows
                // "59秒". The button stays disabled until onFinish.
                timer = new CountDownTimer(1000 * 60, 1000) {
                    @Override
                    public void onTick(long l) {
                        mSendSms.setText(l / 1000 + "秒");
                        mSendSms.setEnabled(false);
                    }

                    @Override
                    public void onFinish() {
                        // Restores the label and re-enables the button so a new code can be asked
                        // for.
                        mSendSms.setText("获取验证码");
                        mSendSms.setEnabled(true);
                    }
                }.start();
            } else {
                showToast("获取验证码失败");
            }
        }

        @Override
        public void onFailure(Call<HttpResultBeanBase> call, Throwable t) {
            showToast("获取验证码失败");
        }
    };

    /**
     * The SMS code typed in mLoginSms is sent as pwd, and the login call sits inside the
     * isInputValidate check, so rejected input sends nothing.
     */
    private void handleLogin() {
        String name = mLoginName.getText().toString().trim();
        String pwd = mLoginSms.getText().toString().trim();
        if (isInputValidate(name, pwd)) {
            if(IsCanConnectNet(getActivity())) {
            }else{
                showToast("请链接网络！");
            }

        NetWorkApi.login(LoginFragment.SMSLogin,name, "", pwd, "", "", en, callback);
    }
    }


    /**
     * True only when getActiveNetworkInfo returns a network that reports isAvailable; with no
     * active network that call returns null and this yields false.
     */
    private boolean IsCanConnectNet(Context context){
        ConnectivityManager cManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cManager.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            return true;
        }else{
            return false;
        }
    }
    /**
     * Null until the first successful code request; replaced on each later success and cancelled
     * in onDestroyView.
     */
    private CountDownTimer timer;
    /**
     * Passes the login answer to handleResult only while the fragment still has its view.
     */
    Callback<LoginResultBean> callback = new Callback<LoginResultBean>() {
        @Override
        public void onResponse(Call<LoginResultBean> call, Response<LoginResultBean> response) {
            if (getView() == null) {
                return; // the screen was left before the answer came
            }
            handleResult(response);
        }

        @Override
        public void onFailure(Call<LoginResultBean> call, Throwable t) {
            if (!isAdded()) {
                return;
            }
            // Tells an offline failure apart from any other failure by checking connectivity again
            // when the error arrives.
            if(!(IsCanConnectNet(getActivity()))){
                showToast("请连接网络");
            }else {
                showToast("登入失败，请重试");
            }
        }
    };


    /**
     * Accepts a login only when both the HTTP status and the body code are 200; a body code other
     * than 200 shows the server's message and returns before anything is stored.
     */
    private void handleResult(Response<LoginResultBean> response) {
        int code = response.code();
        LogUtils.e("onResponse:" + code);
        if (code == 200) {
            LoginResultBean loginResult = response.body();
            Utils.showToast(getActivity().getApplicationContext(), "请求成功");
            LogUtils.e("body: " + loginResult.getCode() + ":" + loginResult.getMessage());
            if (loginResult.getCode() != 200) {//验证码错误等
                showToast(loginResult.getMessage());
                return;
            }
            Utils.showToast(getActivity().getApplicationContext(), "登陆成功");


            //把每次登陆的信息存到本地
            if (loginResult.getData().getMenu()!= null) {
                // These seven preference keys are written only when the data carries a menu; the
                // DataInstance updates below run either way.
                SharedPreferencesUtilsNew.put(getActivity(), "display_name", loginResult.getData().getDisplay_name());
                SharedPreferencesUtilsNew.put(getActivity(), "userName", loginResult.getData().getUserName());
                SharedPreferencesUtilsNew.put(getActivity(), "credential", loginResult.getData().getCredential());
                SharedPreferencesUtilsNew.put(getActivity(), "menu", loginResult.getData().getMenu());
                SharedPreferencesUtilsNew.put(getActivity(), "core", loginResult.getData().getCore());
                SharedPreferencesUtilsNew.put(getActivity(), "status", loginResult.getData().getStatus());
                SharedPreferencesUtilsNew.put(getActivity(), "type", loginResult.getData().getType());
            }

            DataInstance instance = DataInstance.getInstance();
            instance.setMyAsdCredential(loginResult.getData().getCredential());
            instance.setDisplay_name(loginResult.getData().getDisplay_name());
            instance.setAccountId(loginResult.getData().getAccountId());
            instance.setUserName(loginResult.getData().getUserName());
            // Keeps the number and code read from the fields now, when the answer arrives, not the
            // values read when the request was sent.
            instance.setNamePwd(mLoginName.getText().toString().trim(), mLoginSms.getText().toString().trim());

            // The mobile credential is set only for accounts flagged by is170Account.
            if (loginResult.getData().is170Account()) {
                instance.setMobileCredential(loginResult.getData().getCredential());
            }

            // Inside a SimpleBackActivity it posts EventBean(100), returns RESULT_OK and finishes
            // the activity; in any other host it posts EventBean(0, 100) and the host stays open.
            FragmentActivity activity = getActivity();
            if (activity instanceof SimpleBackActivity) {
                //登录在独立的Activity中做为一个fragment显示
                EventBus.getDefault().post(new EventBean(100));

                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            } else {
                EventBus.getDefault().post(new EventBean(0, 100));
            }
        } else {
            showToast("登入失败，请重试");
        }
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: name present,
     * exactly 11 characters, email or mobile per RegexUtils, code present, code 6 to 16
     * characters. For example, an 11-digit mobile with a 4-character code passes the first three
     * checks and fails on length.
     */
    private boolean isInputValidate(String name, String pwd) {
        boolean res = true;
        if (ParamsCheckUtils.isNull(name)) {
            showToast(R.string.error_register_name);
            res = false;
        } else if (name.length() != 11) {
            showToast(R.string.login_170_11);
            res = false;
        } else if (!RegexUtils.isEmail(name) && !RegexUtils.isMobileNO(name)) {
            showToast(R.string.error_mobile_email);
            res = false;
        } else if (ParamsCheckUtils.isNull(pwd)) {
            showToast(R.string.error_null_pwd);
            res = false;
        } else if (pwd.length() < 6 || pwd.length() > 16) {
            showToast(R.string.error_loginr_pwd_length);
            res = false;
        }
        return res;
    }


    /**
     * 焦点变化事件
     */
    View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {

        // Switches the parent view's background between the focused and normal rounded drawables,
        // so the field must sit directly inside a View that carries that background.
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            ((View) view.getParent())
                    .setBackgroundResource(hasFocus ? R.drawable.rounded_edit_item_f : R.drawable.rounded_item_n);
        }
    };
    /**
     * Filled by ButterKnife.inject in onCreateView and set back to null by ButterKnife.reset in
     * onDestroyView.
     */
    @InjectView(R.id.login_name)
    EditText mLoginName;
    @InjectView(R.id.send_sms)
    Button mSendSms;
    @InjectView(R.id.all_order)
    RelativeLayout mAllOrder;
    @InjectView(R.id.login_sms)
    EditText mLoginSms;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, rootview);
        return rootview;
    }

    /**
     * Cancelling the timer first stops onTick and onFinish from writing to mSendSms after reset
     * has nulled it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timer != null) {
            timer.cancel();
        }
        ButterKnife.reset(this);
    }
}
