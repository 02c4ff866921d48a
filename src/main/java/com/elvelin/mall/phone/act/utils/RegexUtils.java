/*
 * Format-only checks for email addresses and 11-digit mobile numbers. Both use matches(), so the
 * whole string must fit, and a null argument throws NullPointerException.
 */
package com.elvelin.mall.phone.act.utils;

import java.util.regex.Pattern;

/**
 * 邮箱、手机号的校验
 */
public class RegexUtils {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmail(String email) {
        return EMAIL.matcher(email).matches();
    }

    /** 11位手机号, 1开头, 第二位3-9 (如170号段) */
    public static boolean isMobileNO(String mobile) {
        return MOBILE.matcher(mobile).matches();
    }
}
