/*
 * Model for the grid of feature tiles read from the assets JSON files: list holds HomeEntity
 * items, each with a type, a title, a classname and an icon url.
 */
package com.elvelin.mall.phone.act.bean;

import java.util.List;

/**
 * 首页/营业厅功能格子(assets的home_page.json, business_page.json)
 */
public class HomePageBean {

    private List<HomeEntity> list;

    public List<HomeEntity> getList() {
        return list;
    }

    public static class HomeEntity {
        /** 2 为功能格子 */
        private int type;
        private String title;
        private String classname;
        /** 图标地址 */
        private String url;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getClassname() {
            return classname;
        }

        public String getUrl() {
            return url;
        }

        /**
         * The only setter in this file, so the icon address is the one value that can be replaced
         * after the entity is built.
         */
        public void setUrl(String url) {
            this.url = url;
        }
    }
}
