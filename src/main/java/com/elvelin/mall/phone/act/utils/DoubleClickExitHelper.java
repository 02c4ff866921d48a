/*
 * Back-key handler fed from an activity's key events: a first back press shows a toast and records
 * the time, and a second press within two seconds cancels that toast and finishes the activity.
 */
package com.elvelin.mall.phone.act.utils;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.Toast;

/**
 * 双击返回键退出: 第一次按返回提示, EXIT_INTERVAL内再按一次结束Activity
 */
public class DoubleClickExitHelper {
    static final long EXIT_INTERVAL = 2000;

    private final Activity mActivity;
    private long mLastBackTime;
    private Toast mToast;

    public DoubleClickExitHelper(Activity activity) {
        mActivity = activity;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        long now = SystemClock.uptimeMillis();
        // An mLastBackTime of 0 means no earlier press; presses at 1000 and 2500 ms exit, while
        // presses at 1000 and 3500 ms only restart the window.
        if (mLastBackTime != 0 && now - mLastBackTime < EXIT_INTERVAL) {
            mToast.cancel();
            mActivity.finish();
        } else {
            mLastBackTime = now;
            mToast = Toast.makeText(mActivity, "再按一次退出程序", Toast.LENGTH_SHORT);
            mToast.show();
        }
        // Every back press is consumed, so the default back handling never runs.
        return true;
    }
}
