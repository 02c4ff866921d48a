/*
 * Single helper that starts a phone call, or opens the dialer, for a number.
 */
package com.elvelin.mall.phone.act.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

public class BaseUtil {

    /** 拨打电话: 有CALL_PHONE权限时直接呼出, 否则打开拨号盘 */
    public static void Call(Context context, String number) {
        boolean canCall = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
        // The number is appended to "tel:" without formatting or checks, and the intent is started
        // from the given context.
        Intent intent = new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        context.startActivity(intent);
    }
}
