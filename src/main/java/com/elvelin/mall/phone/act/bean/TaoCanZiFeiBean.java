/*
 * Model for the user's plan and its charges: Data holds the plan name, the monthly cost, the call
 * minutes, the data allowance and the SMS count, all as strings whose units are given by the field
 * comments.
 */
package com.elvelin.mall.phone.act.bean;

/**
 * 我的套餐资费(index/get_menu)
 */
public class TaoCanZiFeiBean extends HttpResultBeanBase {

    /**
     * Read by MypackageFragment.onSuccess, which puts each field into its own text view with its
     * unit appended.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String meal_name;
        /** 月费(元) */
        private String meal_cost;
        /** 通话(分钟) */
        private String meal_call;
        /** 流量(M) */
        private String meal_data;
        /** 短信(条) */
        private String meal_sms;

        public String getMeal_name() {
            return meal_name;
        }

        public String getMeal_cost() {
            return meal_cost;
        }

        public String getMeal_call() {
            return meal_call;
        }

        public String getMeal_data() {
            return meal_data;
        }

        public String getMeal_sms() {
            return meal_sms;
        }
    }
}
