/*
 * Checks the validators used on the account screens. RegexUtils accepts 11-digit numbers that
 * start with 1 and addresses with a dotted domain. RegexUtil.checkIdCard accepts 18-character
 * identity numbers whose check digit matches, with X in either case, and 15-digit ones.
 */
package com.elvelin.mall.phone.act.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** 登录、注册、重置密码界面校验账号和身份证号所用的规则 */
public class LoginInputRulesTest {

    @Test
    public void mobileNumbersAreElevenDigitsStartingWithOne() {
        assertTrue(RegexUtils.isMobileNO("17012345678"));
        assertTrue(RegexUtils.isMobileNO("13800138000"));
        assertFalse(RegexUtils.isMobileNO("1701234567"));
        assertFalse(RegexUtils.isMobileNO("170123456789"));
        assertFalse(RegexUtils.isMobileNO("27012345678"));
        assertFalse(RegexUtils.isMobileNO("1701234567a"));
    }

    @Test
    public void emailNeedsNameAtDomain() {
        assertTrue(RegexUtils.isEmail("user.name@mail.example.com"));
        assertFalse(RegexUtils.isEmail("user@example"));
        assertFalse(RegexUtils.isEmail("17012345678"));
    }

    @Test
    public void idCardChecksLengthDateAndCheckDigit() {
        assertTrue(RegexUtil.checkIdCard("110101199003074477"));
        assertTrue(RegexUtil.checkIdCard("11010519491231002X"));
        assertTrue(RegexUtil.checkIdCard("11010519491231002x"));
        // The 15-digit form has no check digit.
        assertTrue(RegexUtil.checkIdCard("110101900307447"));
        // Same as the first valid number except for its last digit, so only the check digit is
        // wrong.
        assertFalse(RegexUtil.checkIdCard("110101199003074478"));
        // The date digits 19901307 give month 13, so the date check rejects it.
        assertFalse(RegexUtil.checkIdCard("110101199013074477"));
        // 17 and 19 characters, one short of and one past the 18-character form.
        assertFalse(RegexUtil.checkIdCard("11010119900307447"));
        assertFalse(RegexUtil.checkIdCard("1101011990030744771"));
    }
}
