/*
 * Delegates to VersionUtils.getVersionCode to give the installed app's versionCode.
 */
package com.elvelin.mall.phone.act.utils;

import android.content.Context;

public class MyDeviceBaseUtils {

    /** 当前应用的versionCode, 用于检查更新 */
    public static int getCurrAppCode(Context context) {
        return VersionUtils.getVersionCode(context);
    }
}
