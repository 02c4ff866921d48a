/*
 * Returns true only when the system reports an active network that is available; no active network
 * counts as offline. It does not test whether a server can be reached.
 */
package com.elvelin.mall.phone.act.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class MyNetUtil {

    /** 判断网络是否可用 */
    public static boolean IsCanConnectNet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }
}
