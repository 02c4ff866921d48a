/*
 * Reads the display's pixel width, pixel height and density from the application singleton's
 * resources, querying them again on each call instead of caching.
 */
package com.elvelin.mall.phone.act.utils;

import com.elvelin.mall.phone.act.golbal.ASDApplication;

public class ScreenUtils {
    public static int getScreenWidth() {
        return ASDApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return ASDApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
    }
    
    /**
     * Density scales dp to pixels, so 2.0 turns 10dp into 20px.
     */
    final public static float getDensity() {
        return ASDApplication.getInstance().getResources().getDisplayMetrics().density;
    }
}
