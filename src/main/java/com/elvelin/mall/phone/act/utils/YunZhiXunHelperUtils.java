/*
 * Sets up a customer-service voice session. questYunZhiXun fetches a client number and password
 * from the server, saves them in preferences, then calls startYunZhiXun. startYunZhiXun reads them
 * back and connects through UCSService. The connection callbacks post to the UI thread before
 * showing a toast or the full-screen call PopupWindow. startYunZhiXun can also be called on its
 * own when credentials were saved earlier.
 */
package com.elvelin.mall.phone.act.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.elvelin.mall.phone.act.api.NetWorkApi;
import com.elvelin.mall.phone.act.bean.YunZhiXunResultBean;
import com.lanlevio.api.UCSService;
import com.lanlevio.listenerInterface.ConnectionListener;
import com.reason.UcsReason;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 6.0以下的客服通话：没有云之讯账号时先向服务器要，再连信令服务器，连上后弹出通话窗口。
 */
public class YunZhiXunHelperUtils {
    private final Activity mActivity;
    /**
     * The hang-up click reads this field when it is clicked, and each showWindow call replaces it
     * with the new window.
     */
    private PopupWindow mWindow;

    /**
     * The callers pass a freshly inflated view that is in no window, so the call window is shown
     * over the activity's own window instead.
     */
    public YunZhiXunHelperUtils(Activity activity, View parent) {
        mActivity = activity;
    }

    /**
     * 查询云之讯账号，存下号码和密码后开始连接。The text the callers pass ("") is not sent: the
     * query takes no argument.
     */
    public void questYunZhiXun(String text) {
        NetWorkApi.getYunZhiXun(new Callback<YunZhiXunResultBean>() {
            @Override
            public void onResponse(Call<YunZhiXunResultBean> call, Response<YunZhiXunResultBean> response) {
                YunZhiXunResultBean bean = response.body();
                // A null body, a non-200 result or a missing client number each stop here. The
                // toast shows the server's message whenever a body exists.
                if (bean == null || !bean.isCODE_200() || bean.getData().getClientNumber() == null) {
                    showToast(bean == null ? "获取客服账号失败" : bean.getMessage());
                    return;
                }
                // The credentials must be saved first, because startYunZhiXun reads them from
                // preferences rather than taking them as arguments. apply() updates the in-memory
                // values at once, so that read already sees them.
                SharedPreferencesUtilsNew.put(mActivity, "clientNumber", bean.getData().getClientNumber());
                SharedPreferencesUtilsNew.put(mActivity, "clientPwd", bean.getData().getClientPwd());
                startYunZhiXun();
            }

            @Override
            public void onFailure(Call<YunZhiXunResultBean> call, Throwable t) {
                showToast("网络错误，获取客服账号失败");
            }
        });
    }

    public void startYunZhiXun() {
        // With nothing saved, the "" defaults are what gets passed to connect.
        String clientNumber = (String) SharedPreferencesUtilsNew.get(mActivity, "clientNumber", "");
        String clientPwd = (String) SharedPreferencesUtilsNew.get(mActivity, "clientPwd", "");
        UCSService.connect(mActivity, clientNumber, clientPwd, new ConnectionListener() {
            @Override
            public void onConnectionFailed(final UcsReason ucsReason) {
                // Toasts and PopupWindows must be used on the UI thread, so both callbacks post
                // there.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("连接客服失败(" + ucsReason.getCode() + ")：" + ucsReason.getMsg());
                    }
                });
            }

            @Override
            public void onConnectionSuccessful() {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showWindow();
                    }
                });
            }
        });
    }

    /**
     * 客服通话窗口，挂断时断开信令连接。
     */
    public void showWindow() {
        LinearLayout layout = new LinearLayout(mActivity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.parseColor("#CC000000"));
        TextView title = new TextView(mActivity);
        // The title shows the connection state at the moment the window is built and is not
        // updated later.
        title.setText(UCSService.isConnected() ? "客服通话中" : "未接通客服");
        title.setTextColor(Color.WHITE);
        title.setTextSize(20);
        layout.addView(title);
        Button hangUp = new Button(mActivity);
        hangUp.setText("挂断");
        hangUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // uninit is called only while still connected; the window is dismissed either way.
                if (UCSService.isConnected()) {
                    UCSService.uninit();
                }
                mWindow.dismiss();
            }
        });
        layout.addView(hangUp);
        mWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Anchored to the activity's decor view, it fills the screen with a translucent black
        // background.
        mWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void showToast(String text) {
        Toast.makeText(mActivity, text, Toast.LENGTH_SHORT).show();
    }
}
