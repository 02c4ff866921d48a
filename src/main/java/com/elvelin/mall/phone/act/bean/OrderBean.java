/*
 * Paged order list model: Page_info gives the page size, the current page and the total count, and
 * orders holds the Order rows of that page. Order's status and status_name have setters, so a
 * row's state can be updated in place after loading.
 */
package com.elvelin.mall.phone.act.bean;

import java.util.List;

/**
 * 我的订单列表(my/get_order_list), 分页
 */
public class OrderBean {

    private Page_info page_info;
    private List<Order> orders;

    public Page_info getPage_info() {
        return page_info;
    }

    public List<Order> getOrders() {
        return orders;
    }

    /** 订单类型 */
    public enum TypeEnum {
        EnAll
    }

    public static class Page_info {
        private int page_size;
        private int current_page;
        private int total_count;

        /**
         * Client-side constructor for a page request, e.g. new Page_info(10, 1) for the first ten
         * orders; total_count stays 0 until a response fills it.
         */
        public Page_info(int page_size, int current_page) {
            this.page_size = page_size;
            this.current_page = current_page;
        }

        public int getTotal_count() {
            return total_count;
        }
    }

    public static class Order {
        private String order_id;
        private String goods_name;
        private String pay_money;
        private String create_time;
        private String status;
        private String status_name;

        public String getOrder_id() {
            return order_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getPay_money() {
            return pay_money;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getStatus() {
            return status;
        }

        /**
         * status and status_name are set separately, so both must be updated together to keep the
         * code and its label matching.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }
    }
}
