/*
 * Shows the splash layout while it fades from half to full opacity over five seconds, then opens
 * the main tab screen and closes itself. On creation, when no credential is stored in preferences,
 * it reads user rows from a content provider. It copies each row with code 200 into preferences
 * and the DataInstance singleton, then posts an EventBus event. A separate update-check path
 * compares the server's version code with the installed one and offers a forced or optional
 * dialog. Either dialog's upgrade button starts DownAPKService with the APK URL. The injected
 * mGengXinView is the only view that path changes.
 */
package com.elvelin.mall.phone.act.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.api.NetWorkApi;
import com.elvelin.mall.phone.act.bean.DataInstance;
import com.elvelin.mall.phone.act.bean.EventBean;
import com.elvelin.mall.phone.act.bean.UpdateResultBean;
import com.elvelin.mall.phone.act.config.SimplePage;
import com.elvelin.mall.phone.act.update.DownAPKService;
import com.elvelin.mall.phone.act.utils.CheckedNet;
import com.elvelin.mall.phone.act.utils.LogUtils;
import com.elvelin.mall.phone.act.utils.MyDeviceBaseUtils;
import com.elvelin.mall.phone.act.utils.SharedPreferencesUtilsNew;
import com.elvelin.mall.phone.act.utils.VersionUtils;
import com.elvelin.mall.phone.act.view.CustomDialog;
import com.tendcloud.tenddata.TCAgent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 启动页
 *
 */
public class SplashActivity extends Activity {

    /**
     * Root of the inflated splash layout; init animates it, so it must be assigned before init
     * runs.
     */
    View view;
    /**
     * Keeps the last update reply so the dialog button handlers can read its download URL after
     * onResponse has returned.
     */
    private UpdateResultBean updateResultBean;
    /**
     * Holds the forced-update dialog; the optional path builds its dialog from a local builder
     * instead.
     */
    private Dialog dialog;
    /**
     * Bound by ButterKnife.inject in onCreate and null until then.
     */
    @InjectView(R.id.shouye_top_gengxin)
    RelativeLayout mGengXinView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        view = View.inflate(this, R.layout.splash, null);
        setContentView(view);
        Button button = (Button) findViewById(R.id.btn_ok);
        // Runs after setContentView so the bound id can be found in the inflated layout.
        ButterKnife.inject(this);

        init();
        // The import only runs while no credential is saved: a missing key yields the empty
        // default and triggers it. Once a row with code 200 stores a credential, later launches
        // skip the provider.
        if (SharedPreferencesUtilsNew.get(this, "credential", "").equals("")) {
            initFromXPhone();
        }
    }


//小手机数据接口  重要
    private void initFromXPhone() {
        // Reports a custom event through TCAgent each time the provider import is attempted.
        TCAgent.onEvent(this, "XPhone登入");
        Uri uri = Uri.parse("content://com.torvetra.login/uyou_user_info");
        // The query can return null, for example when no installed app serves this authority; both
        // branches below check for that.
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            // Every row is read; if more than one has code 200, each overwrites the values saved
            // by the one before and posts its own event.
            while (cursor.moveToNext()) {
                String code = cursor.getString(cursor.getColumnIndex("code"));
                String accountId = cursor.getString(cursor.getColumnIndex("accountId"));
                String core = cursor.getString(cursor.getColumnIndex("core"));
                String credential = cursor.getString(cursor.getColumnIndex("credential"));
                String display_name = cursor.getString(cursor.getColumnIndex("display_name"));
                String is4G = cursor.getString(cursor.getColumnIndex("is4G"));
                String menu = cursor.getString(cursor.getColumnIndex("menu"));
                String status = cursor.getString(cursor.getColumnIndex("status"));
                String type = cursor.getString(cursor.getColumnIndex("type"));
                String userName = cursor.getString(cursor.getColumnIndex("userName"));
                // Rows with no code, or with any code other than 200, are skipped and nothing from
                // them is stored.
                if (!TextUtils.isEmpty(code)) {
                    if (code.equals("200")) {
                        SharedPreferencesUtilsNew.put(this, "display_name", display_name);
                        SharedPreferencesUtilsNew.put(this, "userName", userName);
                        SharedPreferencesUtilsNew.put(this, "credential", credential);
                        SharedPreferencesUtilsNew.put(this, "menu", menu);
                        SharedPreferencesUtilsNew.put(this, "core", core);
                        SharedPreferencesUtilsNew.put(this, "status", status);
                        SharedPreferencesUtilsNew.put(this, "type", type);
                        SharedPreferencesUtilsNew.put(this, "is4G", is4G);
                        // accountId goes only to the in-memory singleton, not to preferences, and
                        // the same credential fills both credential slots.
                        DataInstance dataInstance = DataInstance.getInstance();
                        dataInstance.setMyAsdCredential(credential);
                        dataInstance.setMobileCredential(credential);
                        dataInstance.setDisplay_name(display_name);
                        dataInstance.setAccountId(accountId);
                        dataInstance.setUserName(userName);
                        Log.e("cursor", "保存状态");
                        // Posted last, so subscribers to EventBean 100 run after preferences and
                        // DataInstance are already filled.
                        EventBus.getDefault().post(new EventBean(100));
                    }
                }
            }
            // Closed after the loop; the else branch closes a cursor that came back empty.
            cursor.close();

        } else if (cursor != null) {
            cursor.close();
        }
    }

    private void init() {
        // The navigation below waits for this animation to end, so the 5000 ms duration sets how
        // long the splash stays on screen.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5F, 1.0F);
        alphaAnimation.setDuration(5000);
        view.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Fires once the fade finishes; finish removes the splash so Back from the main
                // screen does not return here.
                Intent intent = new Intent(SplashActivity.this, MainTabActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationStart(Animation arg0) {
            }
        });
    }

    //检测版本更新
    private void initUpVersion() {
        // 开启更新请求
        if (!CheckedNet.isNetworkConnected(this)) {
            // Without a connection only a toast appears and no request is sent.
            Toast.makeText(SplashActivity.this,
                    "请保证网络连接！", Toast.LENGTH_SHORT).show();
        } else {
            int VersionCode = MyDeviceBaseUtils.getCurrAppCode(this);// 获取版本
            // Sends the installed version code to the update endpoint; the reply is handled by
            // updateResultCallback.
            NetWorkApi.checkUpdate(VersionCode, updateResultCallback);
        }

    }

    /**
     * A null body does nothing, equal version codes hide mGengXinView, and any other code opens a
     * forced or optional upgrade dialog. Exceptions inside, such as a reply without a data object,
     * are caught and printed, so a bad reply leaves the screen unchanged.
     */
    private Callback<UpdateResultBean> updateResultCallback = new Callback<UpdateResultBean>() {
        @Override
        public void onResponse(Call<UpdateResultBean> call, Response<UpdateResultBean> response) {

            try {
                updateResultBean = response.body();
                if (updateResultBean != null) {

                    int versionCode = VersionUtils.getVersionCode(SplashActivity.this); // 获取版本
                    LogUtils.i(versionCode + "+++++++++++++++++");
                    LogUtils.i(updateResultBean.getData().getVercode() + "-----------------+++++++++++++++++");

                    // Only an exact match counts as up to date; for example, installed 12 and
                    // server 13 takes the update branch.
                    if (versionCode == updateResultBean.getData().getVercode()) {
                        //已是最新
                        mGengXinView.setEnabled(false);//隐藏小圆点
                        mGengXinView.setVisibility(View.GONE);

                    } else {
                        // 有更新
                        //根据版本号是否是强制更新标识，选择是否弹出自定义对话框
                        mGengXinView.setEnabled(true);
                        mGengXinView.setVisibility(View.GONE);
                        // With is_force 1 the dialog is non-cancelable and has only a positive
                        // button, so the user cannot dismiss it without upgrading.
                        if (updateResultBean.getData().getIs_force() == 1) {
                            LogUtils.i("i===============" + updateResultBean.getData().getIs_force());
                            dialog = new AlertDialog.Builder(SplashActivity.this).setView(
                                    R.layout.updata_dialog_view).setMessage(
                                    "发现新版本" + updateResultBean.getData().getVer()).setCancelable(false)
                                    .setPositiveButton("立即升级",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface arg0, int arg1) {
                                                    // Opens the help web page in SimpleBackActivity
                                                    // before the download starts.
                                                    startUWapActivity("U.友", "", "http://shop.example/mallPortal/help/index/phone");

                                                    String apkPathURL = updateResultBean.getData().getUrl();
                                                    LogUtils.e(apkPathURL + "--------------------------abcdgf");
                                                    // The URL and file name travel as extras to
                                                    // DownAPKService, which is started rather than
                                                    // bound, so the download is not tied to this dialog.
                                                    Intent i = new Intent(SplashActivity.this,DownAPKService.class);
                                                    i.putExtra("apk_url", apkPathURL);
                                                    i.putExtra("apk_name", "U.友商城.apk");
                                                    startService(i);
                                                    Toast.makeText(SplashActivity.this,
                                                            "正在后台进行下载...", Toast.LENGTH_SHORT).show();
                                                }
                                            }).show();
                        } else {
                            // 非强制更新
                            CustomDialog.Builder builder = new CustomDialog.Builder(SplashActivity.this);
                            builder.setMessage("        发现新版本" + updateResultBean.getData().getVer() + "        ");
                            builder.setPositiveButton("立即升级",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            // Here dialog is the clicked dialog passed to the
                                            // handler, which shadows the activity's dialog field.
                                            dialog.dismiss();
                                            String apkPathURL = updateResultBean.getData().getUrl();
                                            Intent intent = new Intent(SplashActivity.this,DownAPKService.class);
                                            intent.putExtra("apk_url", apkPathURL);
                                            intent.putExtra("apk_name", "U.友商城.apk");
                                            startService(intent);
                                            Toast.makeText(SplashActivity.this,
                                                    "正在后台进行下载...", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                            // Later only dismisses and stores nothing, so a later check prompts
                            // again.
                            builder.setNegativeButton("稍后升级",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            dialog.dismiss();
                                        }
                                    });

                            builder.create().show();
                            LogUtils.i("jici------------------------------");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Network failures are ignored, with no toast and no change to mGengXinView.
        @Override
        public void onFailure(Call<UpdateResultBean> call, Throwable t) {
        }
    };

    /**
     * 开启browser页面
     *
     * @param title
     * @param url
     */
    private void startUWapActivity(String title, String from, String url) {
        // Puts the UWap page id, title, origin tag and URL into extras for SimpleBackActivity;
        // from may be empty, as in the upgrade handler.
        Intent intent = new Intent(this, SimpleBackActivity.class);
        intent.putExtra("KEY_PAGE", SimplePage.UWap);
        intent.putExtra("KEY_TITLE", title);
        intent.putExtra("FROM", from);
        intent.putExtra("URL", url);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

}
