/*
 * Holds a single string, the order string returned by the payment order request.
 */
package com.elvelin.mall.phone.act.bean;

/**
 * 支付宝下单结果: result为交给支付宝SDK的订单串
 */
public class PaymentSubmitApiBean {

    private String result;

    public String getResult() {
        return result;
    }
}
