/*
 * Holds the list of give-in history records, each Item carrying five String fields with plain
 * accessors.
 */
package com.elvelin.mall.phone.act.bean;

import java.util.ArrayList;

/**
 * 已赠送月份信息
 */
public class GiveInHistoryBean {

    /**
     * No initialiser, so getResourceInfo returns null until setResourceInfo is called, unlike the
     * preset lists in DataPackageBean.
     */
    private ArrayList<Item> resourceInfo;

    public ArrayList<Item> getResourceInfo() {
        return resourceInfo;
    }

    public void setResourceInfo(ArrayList<Item> resourceInfo) {
        this.resourceInfo = resourceInfo;
    }

    public static class Item {
        /**
         * Dates and counts such as send_date, over_date and send_num are kept as raw strings;
         * nothing here parses or validates them.
         */
        private String send_date;
        private String send_contain;
        private String send_type;
        private String over_date;
        private String send_num;

        public String getSend_date() {
            return send_date;
        }

        public void setSend_date(String send_date) {
            this.send_date = send_date;
        }

        public String getSend_contain() {
            return send_contain;
        }

        public void setSend_contain(String send_contain) {
            this.send_contain = send_contain;
        }

        public String getSend_type() {
            return send_type;
        }

        public void setSend_type(String send_type) {
            this.send_type = send_type;
        }

        public String getOver_date() {
            return over_date;
        }

        public void setOver_date(String over_date) {
            this.over_date = over_date;
        }

        public String getSend_num() {
            return send_num;
        }

        public void setSend_num(String send_num) {
            this.send_num = send_num;
        }
    }

}
