/*
 * One page of payment history: a list of Item rows, each with a time, a channel and an amount, all
 * kept as strings.
 */
package com.elvelin.mall.phone.act.bean;

import java.util.List;

/**
 * 缴费历史(selling_area/payment_history)的一页
 */
public class PaymentHistoryBean {

    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public static class Item {
        /** yyyy-MM-dd HH:mm:ss */
        private String time;
        private String channel;
        /**
         * Text, not a number, so any sum must parse it first.
         */
        private String money;

        public String getTime() {
            return time;
        }

        public String getChannel() {
            return channel;
        }

        public String getMoney() {
            return money;
        }
    }
}
