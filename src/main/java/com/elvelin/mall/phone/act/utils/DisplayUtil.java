/*
 * Converts between dp and px using the display density, and reports the screen size in pixels.
 */
package com.elvelin.mall.phone.act.utils;

import android.content.Context;

/**
 * dp与px换算, 屏幕宽高(px)
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dipValue) {
        // Adding 0.5 before the int cast rounds to the nearest value: 3dp at density 1.5 is 4.5,
        // plus 0.5 gives 5.0, cast to 5.
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
