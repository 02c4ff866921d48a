/*
 * Hosts the shop tab: a JavaScript-enabled web view that, while a mobile login is present, loads a
 * page URL fetched for the stored display name. The URL is requested in initData and again each
 * time the fragment is shown, but only while the web view has no URL yet, so the first loaded page
 * is kept. The header buttons start a service flow chosen by SDK level and login state, or open
 * the message list. onKeyDown is a plain public method a caller can forward back presses to so the
 * web view steps back through its history.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.api.NetWorkApi;
import com.elvelin.mall.phone.act.bean.DataInstance;
import com.elvelin.mall.phone.act.bean.YouNiGuoBean;
import com.elvelin.mall.phone.act.config.SimplePage;
import com.elvelin.mall.phone.act.golbal.ASDApplication;
import com.elvelin.mall.phone.act.ui.base.BaseFragment;
import com.elvelin.mall.phone.act.utils.BaseUtil;
import com.elvelin.mall.phone.act.utils.CheckedNet;
import com.elvelin.mall.phone.act.utils.SharedPreferencesUtilsNew;
import com.elvelin.mall.phone.act.utils.UIHelper;
import com.elvelin.mall.phone.act.utils.YunZhiXunHelperUtils;
import com.tendcloud.tenddata.TCAgent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopFragment extends BaseFragment {
    @InjectView(R.id.tv_center)
    TextView tv_center;
    @InjectView(R.id.wv_shop)
    WebView mWebView;



    /**
     * Refreshed from ASDApplication.qr_result in every onResume.
     */
    private String qr_result="";






    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    protected void initView(View view) {
        tv_center.setText(R.string.main_tab_shop);

        mWebView.setWebChromeClient(new WebChromeClient() {

        });
        // Returning false lets the web view load every navigated URL itself instead of handing it
        // to another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                return false;
            }
        });

        // 打开js支持
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // A wide viewport together with overview mode lays pages out at their own width and zooms
        // out to fit the screen.
        mWebView.getSettings().setUseWideViewPort(true);

        mWebView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        qr_result = ASDApplication.qr_result;

        TCAgent.onEvent(this.getContext(), "U.购");
    }


    @OnClick({R.id.tv_header_right, R.id.tv_header_left})
    public void onHeaderActionClick(View view) {
        switch (view.getId()) {
            case R.id.tv_header_left:
                // Without a network only a toast is shown and the switch is left.
                if (!CheckedNet.isNetworkConnected(getActivity())) {
                    showToast("请连接网络");
                    break;
                }
                // Below Android M the YunZhiXunHelperUtils flow runs; on M and above the fixed
                // string is handed to BaseUtil.Call instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // The helper gets a freshly inflated fragment_home view that is not attached
                    // to any parent.
                    YunZhiXunHelperUtils mHelper = new YunZhiXunHelperUtils(getActivity(), LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home, null));

                    if (DataInstance.getInstance().isMobileLogin()) {
                        String clientNum = (String) SharedPreferencesUtilsNew.get(getActivity(), "clientNumber", "");
                        // A stored clientNumber shorter than three characters, including the empty
                        // default, calls questYunZhiXun with an empty string; otherwise
                        // startYunZhiXun runs. Without a mobile login the helper's window is shown
                        // instead.
                        if (clientNum.length() < 3) {
                            mHelper.questYunZhiXun("");
                        } else {
                            mHelper.startYunZhiXun();
                        }
                    } else {
                        mHelper.showWindow();
                    }
                } else {
                    BaseUtil.Call(getContext(),"10021");
                }
                break;
            case R.id.tv_header_right://消息
                UIHelper.startActivity(getContext(), SimplePage.MessageList);
                break;
        }
    }

    @Override
    public void initData() {
        // Both initData and onHiddenChanged(false) call loadShop; its guard keeps repeated calls
        // from reloading the page.
        loadShop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible triggers a load; hiding does nothing extra.
        if (!hidden) {
            loadShop();
        }
    }

    /**
     * 登录后商城还没有页面时，取本号码的由你购地址打开
     */
    private void loadShop() {
        // Skips when there is no mobile login or the web view already has a URL, so a page loaded
        // once stays until the view is recreated.
        if (!DataInstance.getInstance().isMobileLogin() || mWebView.getUrl() != null) {
            return;
        }
        // display_name from shared preferences, defaulting to empty, is cast to String and sent as
        // the lookup key.
        Object username = SharedPreferencesUtilsNew.get(getActivity(), "display_name", "");
        NetWorkApi.getYouNiGouInfo((String) username, new Callback<YouNiGuoBean>() {
            @Override
            public void onResponse(Call<YouNiGuoBean> call, Response<YouNiGuoBean> response) {
                YouNiGuoBean bean = response.body();
                // Loads only when the body is non-null and isCODE_200 is true; failures and other
                // codes leave the web view as it was.
                if (bean != null && bean.isCODE_200()) {
                    mWebView.loadUrl(bean.getData().getUngurl());
                }
            }

            @Override
            public void onFailure(Call<YouNiGuoBean> call, Throwable t) {

            }
        });
    }

    /**
     * Returns true when Back was consumed by moving the web view one page back; false tells the
     * caller to handle the key itself, as when the history is empty or another key was pressed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {

            mWebView.goBack(); // goBack()表示返回WebView的上一页面

            return true;
        }

        return false;

    }

}
