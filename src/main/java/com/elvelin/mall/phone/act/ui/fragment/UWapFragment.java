/*
 * Shows a web page in a WebView whose address comes from the hosting activity's intent, with a
 * horizontal progress bar placed inside the WebView. onCreate reads the URL, title, from and qr
 * extras, and initView then loads the URL through onRefresh. Every link the page follows is loaded
 * in the same WebView and saved as the current url. Links under one address-management prefix
 * first send an invitation request, using the qr extra or a code typed into a dialog. Page file
 * pickers go to a system chooser, and the result comes back through onActivityResult and
 * mUploadMessage.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Selection;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.elvelin.mall.phone.act.api.NetWorkApi;
import com.elvelin.mall.phone.act.bean.HttpResultBeanBase;
import com.elvelin.mall.phone.act.ui.base.BaseFragment;
import com.elvelin.mall.phone.act.utils.LogUtils;
import com.elvelin.mall.phone.act.utils.MyNetUtil;
import com.elvelin.mall.phone.act.utils.ParamsCheckUtils;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UWapFragment extends BaseFragment {


    public static final String PAGE_HOME = "HOME";
    /**
     * Intent extra key for the invitation code read by getIntentQr.
     */
    public static final String QR="qr";
    public static final String PAGE_QR="QR";
    public static final String PAGE_UCARD = "UCARD";

    public static final String PAGE_MESSAGE = "MESSAGE";

    public static final String PAGE_HUODONG = "HUODONG";

    /**
     * Intent extra keys read from the activity's intent by the getIntent* methods.
     */
    public static final String URL = "URL";
    public static final String TITLE = "TITLE";
    public static final String FROM = "FROM";
    private WebView webView;
    private ProgressBar progressbar;

    /**
     * Starts as the intent URL and is replaced by every intercepted link, so onRefresh, showDialog
     * and the invitation request use the last address followed.
     */
    private String url = "";
    private String title = "";
    public  String from ="";
    /**
     * Invitation code from the intent; when it is null or empty, the address-management link opens
     * the code dialog instead.
     */
    public String qr  = "";

    @Override
    protected int getLayoutId() {
        // No layout id is given; the content comes from getContentView, which builds the WebView
        // in code.
        return 0;
    }

    @Override
    protected View getContentView() {
        return initContent();
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read here so url is already set when initView calls onRefresh.
        url = getIntentUrl();
        title = getIntentTitle();
        from = getIntentFrom();
        qr = getIntentQr();
        LogUtils.i("网址是："+url+"\nTitle是："+title);
    }

    @Override
    protected void initView(View view) {
        onRefresh();
    }
    /**
     * Pending upload callback from the page. openFileChooser sets it, and onActivityResult answers
     * it once and then clears it.
     */
    private ValueCallback<Uri> mUploadMessage;
    private final static int FILECHOOSER_RESULTCODE = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // No page is waiting for a file, so the result has nowhere to go.
            if (null == mUploadMessage){
                return;
            }

            // If the picker is cancelled or returns no intent, result stays null, and null is
            // still delivered so the page's request gets an answer.
            Uri result = null;
            if (intent != null && resultCode == Activity.RESULT_OK) {
                result = intent.getData();
            }
            mUploadMessage.onReceiveValue(result);
            // Cleared so a later activity result is not delivered to the same callback twice.
            mUploadMessage = null;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onEvent(getContext(),"WAP页面");
    }

    private View initContent() {
        // On each scroll the progress bar moves to the scroll offset, so it stays at the top of
        // the visible area. For example, scrolling to t=300 sets lp.y=300. The cast works because
        // addView on the WebView, an AbsoluteLayout, gives the bar AbsoluteLayout params.
        webView = new WebView(getContext()) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressbar.getLayoutParams();
                lp.x = l;
                lp.y = t;
                progressbar.setLayoutParams(lp);
                super.onScrollChanged(l, t, oldl, oldt);
            }
        };

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new MyWebClient() );
        // Catches every navigation, so links load in this WebView and never open an outside
        // browser.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.i("WebView的URL是：" + url);
                // Saves the link first, because showDialog's buttons load and report this.url.
                UWapFragment.this.url = url;
                LogUtils.d("rq"+qr);
                // For the address-management link, the invitation request is always sent before
                // the page loads. The code comes from qr when present; otherwise the dialog asks
                // for one and loading waits for a dialog button.
                if(url.startsWith("http://m.shop.example/wap/ajax/address/managerAddress")){
                   if(UWapFragment.this.qr==null||UWapFragment.this.qr.equals("")) {
                       showDialog();
                       return true;
                   }
                   else{
                       NetWorkApi.sendInvitation(url,UWapFragment.this.qr,callback);
                       view.loadUrl(url);
                       return true;
                   }
                }
                // Returning true after a manual loadUrl means the WebView does not also handle the
                // link itself.
                view.loadUrl(url);
                return true;
            }


        });
        // The bar is created with plain params and added as a child of the WebView, so it draws
        // over the page content.
        progressbar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressbar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        webView.addView(progressbar);
        return webView;
    }

    /**
     * Asks for an invitation code, then always sends an invitation for url and loads it. Confirm
     * sends the trimmed text that was typed, and cancel sends "0".
     */
    private void showDialog() {
       final  EditText editText =new EditText(getContext());
        editText.setText("UI");
        // Puts the cursor after the two-character prefill "UI", so typing adds to it.
        Selection.setSelection(editText.getText(), 2);
        AlertDialog.Builder addTagDialog = new AlertDialog.Builder(getContext())
                .setTitle("请输入邀请码")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setView(editText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HashMap<String,String> ma=new HashMap<String, String>();
                        ma.put("incepter_url",url);
                        ma.put("invitation_code",editText.getText().toString().trim());
                        NetWorkApi.sendInvitation(url,editText.getText().toString().trim(),callback);
                        webView.loadUrl(url);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // "0" is sent as the code when the user declines to enter one.
                        NetWorkApi.sendInvitation(url,"0",callback);
                        webView.loadUrl(url);

                    }
                });
        addTagDialog.show();
    }
    /**
     * 获取Intent中的URL
     *
     * @return 传入的url（缺少协议时补上 http://） 或者 ""
     */
    private final String getIntentUrl() {
        // Read from the activity's intent, not from fragment arguments.
        String result = getActivity().getIntent().getStringExtra(URL);
        if (ParamsCheckUtils.isNull(result)) {
            result = "";
        } else {
            if (!result.startsWith("http://") && !result.startsWith("https://")) {
                result = "http://" + result;
            }
        }
        return result;
    }

    /**
     * 获取Intent中的Title
     *
     * @return 传入的title
     */
    private final String getIntentTitle() {
        // Null when the extra is absent.
        return getActivity().getIntent().getStringExtra(TITLE);
    }

    /**
     * 获取Intent中的from
     *
     * @return 传入的from
     */
    private final String getIntentFrom() {
        return getActivity().getIntent().getStringExtra(FROM);
    }

    private String getIntentQr() {
        // Null when the extra is absent; the link handler treats null the same as empty.
        return getActivity().getIntent().getStringExtra(QR);
    }
    protected void onRefresh() {
        // Loads only when the network is reachable and url is non-empty; otherwise the WebView
        // stays blank.
        if (MyNetUtil.IsCanConnectNet(getContext()) && !ParamsCheckUtils.isNull(url)) {
            LogUtils.i("加载了URL");
            webView.loadUrl(url);

        }
    }
    /**
     * Sends page file requests to a system chooser, with a result request code that
     * onActivityResult matches, and drives the progress bar.
     */
    class MyWebClient extends WebChromeClient {

        // WebView file chooser callbacks, results come back in onActivityResult
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            // A second request before a result arrives replaces the earlier callback, and the
            // earlier one is never answered.
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            // These overloads accept only images; the two-argument overload below accepts any
            // type.
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);

        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            UWapFragment.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);

        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            // Any MIME type is accepted here.
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);

        }

        // Android 5.0 and later: the same picker, its one result handed on as an array
        @Override
        public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Wraps the array callback in a single-Uri callback and calls the image-only overload.
            // fileChooserParams is therefore ignored: a null pick gives null, and one Uri gives an
            // array of length 1.
            openFileChooser(new ValueCallback<Uri>() {
                @Override
                public void onReceiveValue(Uri value) {
                    filePathCallback.onReceiveValue(value == null ? null : new Uri[]{value});
                }
            }, null, null);
            // Returning true tells the WebView the chooser is handled and filePathCallback will be
            // called.
            return true;
        }
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar hides at 100 and comes back for any lower value. For example, a new page
            // reporting 10 makes it visible and sets its progress to 10.
            if (newProgress == 100) {
                progressbar.setVisibility(View.GONE);
            } else {
                if (progressbar.getVisibility() == View.GONE) {
                    progressbar.setVisibility(View.VISIBLE);
                }
                progressbar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Callback for invitation requests; its response and failure handlers take no action.
     */
    Callback<HttpResultBeanBase> callback=new Callback<HttpResultBeanBase>() {
        @Override
        public void onResponse(Call<HttpResultBeanBase> call, Response<HttpResultBeanBase> response) {
        }

        @Override
        public void onFailure(Call<HttpResultBeanBase> call, Throwable t) {
        }
    };
}
