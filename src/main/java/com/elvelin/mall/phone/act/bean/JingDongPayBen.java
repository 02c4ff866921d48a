/*
 * Payment order result whose Data carries the eight string values a payment call needs: key, trade
 * number, merchant number, currency, notify address, trade time, amount and name. None is parsed
 * into a number or a date here, so callers receive tradeAmount and tradeTime exactly as sent.
 */
package com.elvelin.mall.phone.act.bean;

/**
 * 京东支付下单结果, data为ChargeConfirmFragment.payJD所需的参数
 */
public class JingDongPayBen extends HttpResultBeanBase {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String privateKey;
        private String tradeNum;
        private String merchantNum;
        private String currency;
        private String notifyUrl;
        private String tradeTime;
        private String tradeAmount;
        private String tradeName;

        public String getPrivateKey() {
            return privateKey;
        }

        public String getTradeNum() {
            return tradeNum;
        }

        public String getMerchantNum() {
            return merchantNum;
        }

        public String getCurrency() {
            return currency;
        }

        public String getNotifyUrl() {
            return notifyUrl;
        }

        public String getTradeTime() {
            return tradeTime;
        }

        public String getTradeAmount() {
            return tradeAmount;
        }

        public String getTradeName() {
            return tradeName;
        }
    }
}
