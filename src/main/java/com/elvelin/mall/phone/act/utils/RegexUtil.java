/*
 * Static checks for resident ID numbers, names containing punctuation, and http, https or ftp
 * URLs, each using a precompiled pattern.
 */
package com.elvelin.mall.phone.act.utils;

import java.util.regex.Pattern;

/**
 * 身份证号、姓名、网址的校验
 */
public class RegexUtil {

    private static final Pattern ID_15 = Pattern.compile("^[1-9]\\d{7}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}$");
    private static final Pattern ID_18 = Pattern.compile("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";
    private static final Pattern SPECIAL = Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?\\\\！￥…（）—【】‘；：”“’。，、？\"]");
    private static final Pattern URL = Pattern.compile("^(https?|ftp)://[^\\s/$.?#][^\\s]*$", Pattern.CASE_INSENSITIVE);

    /** 15位或18位身份证号, 18位时校验末位校验码 */
    public static boolean checkIdCard(String idCard) {
        // 15-digit numbers have no check character, so only their format and the month and day
        // ranges are checked.
        if (ID_15.matcher(idCard).matches()) {
            return true;
        }
        if (!ID_18.matcher(idCard).matches()) {
            return false;
        }
        // The first 17 digits are weighted and summed, and sum % 11 indexes ID_CHECK_CODES. A
        // remainder of 0 needs '1' and a remainder of 2 needs 'X'; toUpperCase also accepts a
        // lowercase x.
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
    }

    /** 含有特殊字符时返回true */
    public static boolean checkNameSpecialCharacters(String name) {
        // find() needs only one listed character anywhere. Letters, digits, spaces, underscores
        // and '-' are not in the set.
        return SPECIAL.matcher(name).find();
    }

    public static boolean checkURL(String url) {
        // A null URL gives false. The host may not start with whitespace, '/', '$', '.', '?' or
        // '#', and whitespace is not allowed anywhere.
        return url != null && URL.matcher(url).matches();
    }
}
