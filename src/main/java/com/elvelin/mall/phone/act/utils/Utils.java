/*
 * Shows a short Toast, either from the given context or from the application instance when the
 * caller has no context.
 */
package com.elvelin.mall.phone.act.utils;

import android.content.Context;
import android.widget.Toast;

import com.elvelin.mall.phone.act.golbal.ASDApplication;

public class Utils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String msg) {
        showToast(ASDApplication.getInstance(), msg);
    }
}
