/*
 * The response to queryDataPackage. data is null if the response lacks it, and each list inside
 * DataBean can be null the same way.
 */
package com.elvelin.mall.phone.act.bean;

import java.util.List;

/**
 * 用户流量包查询: 已订购的optional, 可订购的ordered(JSON数组字符串), 运营商类型ordertype
 */
public class DataPackageBeanNew extends HttpResultBeanBase {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<OptionalBean> optional;
        /** 形如 [{"product_id":"7","product_name":"A"}] */
        private String ordered;
        /**
         * A list, unlike ordered. Each entry gives an operator_type code.
         */
        private List<OrdertypeBean> ordertype;

        public List<OptionalBean> getOptional() {
            return optional;
        }

        public String getOrdered() {
            return ordered;
        }

        public List<OrdertypeBean> getOrdertype() {
            return ordertype;
        }

        /**
         * Filled by Gson from product_id and product_name. There are no setters.
         */
        public static class OptionalBean {
            private String product_id;
            private String product_name;

            public String getProduct_id() {
                return product_id;
            }

            public String getProduct_name() {
                return product_name;
            }
        }

        public static class OrdertypeBean {
            /** 1 联通, 2 移动, 3 电信 */
            private String operator_type;

            public String getOperator_type() {
                return operator_type;
            }
        }
    }
}
