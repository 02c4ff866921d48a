/*
 * Thin wrappers over android.util.Log that always use the tag "ASD". String.valueOf logs a null
 * message as the text "null".
 */
package com.elvelin.mall.phone.act.utils;

import android.util.Log;

/**
 * 日志工具, 统一TAG
 */
public class LogUtils {
    private static final String TAG = "ASD";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
