/*
 * Payment order result whose Data holds six values for a signed payment request: partner id,
 * prepay id, package, nonce string, time stamp and sign, all as strings.
 */
package com.elvelin.mall.phone.act.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 微信下单结果: data为PayReq所需的参数
 */
public class WeiXinPaymentBen extends HttpResultBeanBase {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String partnerId;
        private String prepayId;
        /**
         * package is a Java keyword, so the field is named package_ and this annotation maps the
         * JSON key "package" onto it for Gson.
         */
        @SerializedName("package")
        private String package_;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPackage_() {
            return package_;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
