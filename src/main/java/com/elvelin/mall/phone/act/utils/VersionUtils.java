/*
 * Reads the running app's own PackageInfo to give its versionCode and versionName.
 * NameNotFoundException is rethrown unchecked as IllegalStateException.
 */
package com.elvelin.mall.phone.act.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.elvelin.mall.phone.act.golbal.ASDApplication;

/**
 * 本应用的版本号与版本名
 */
public class VersionUtils {

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    /**
     * Uses the application instance as the context.
     */
    public static String getVersionName() {
        return getVersionName(ASDApplication.getInstance());
    }
}
