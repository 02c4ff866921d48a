/*
 * Caller display query result: DataBean gives the property and subscr flags, kept as strings, and
 * a condition list of ConditionBean charges, each pairing a product_id with its monthly amount. A
 * user with property "1" and subscr "1" had the service and then cancelled it.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import com.elvelin.mall.phone.act.bean.HttpResultBeanBase;

import java.util.List;

/**
 * 来电显示查询(order_flow/query_display): property 1 已开通, subscr 1 已退订, condition为资费
 */
public class CallDisplayBean extends HttpResultBeanBase {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String property;
        private String subscr;
        private List<ConditionBean> condition;

        public String getProperty() {
            return property;
        }

        public String getSubscr() {
            return subscr;
        }

        public List<ConditionBean> getCondition() {
            return condition;
        }

        public static class ConditionBean {
            private String product_id;
            /** 元/月 */
            private String amount;

            public String getProduct_id() {
                return product_id;
            }

            public String getAmount() {
                return amount;
            }
        }
    }
}
