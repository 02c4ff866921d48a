/*
 * A Gson-filled list of areas, each a code and a display name. AreaListAdapter shows only the name
 * of each item.
 */
package com.elvelin.mall.phone.act.bean;

import java.util.List;

/**
 * 省市区列表
 */
public class AreaResultBean {

    /**
     * Null if the response lacks the items key.
     */
    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }

    public void setItems(List<Items> items) {
        this.items = items;
    }

    public static class Items {

        /**
         * The code identifies the area, and name is the text shown.
         */
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
