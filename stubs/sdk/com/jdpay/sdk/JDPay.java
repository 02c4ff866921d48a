// Stand-in for a JD pay SDK: no payment happens; a complete order answers unpaid unless a test has
// made the next answer paid with setNextPaid.
package com.jdpay.sdk;

import android.text.TextUtils;

public class JDPay {

    /** pay()'s answer for a paid order; any other answer says why it is unpaid. */
    public static final String PAID = "支付成功";

    private static boolean nextPaid;

    /** Tests only: the next complete order answers PAID once. */
    public static synchronized void setNextPaid(boolean paid) {
        nextPaid = paid;
    }

    public static synchronized String pay(String merchantNum, String tradeNum, String tradeAmount) {
        if (TextUtils.isEmpty(merchantNum) || TextUtils.isEmpty(tradeNum) || TextUtils.isEmpty(tradeAmount)) {
            return "订单信息有误";
        }
        boolean paid = nextPaid;
        nextPaid = false;
        return paid ? PAID : "用户取消支付";
    }
}
