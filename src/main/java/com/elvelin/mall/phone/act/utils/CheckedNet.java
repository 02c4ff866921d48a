/*
 * Asks ConnectivityManager for the active network and returns true only when one exists and is
 * connected; with no active network it returns false.
 */
package com.elvelin.mall.phone.act.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 检查网络是否连接
 */
public class CheckedNet {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
