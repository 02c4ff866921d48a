/*
 * Response model for the home pictures: a single list of Data entries, each pairing an image url
 * with the tourl page it opens, with the colum value grouping the entries.
 */
package com.elvelin.mall.phone.act.bean;

import java.util.List;

/**
 * 首页图片(index/query_Picture), colum为"3"的是轮播图
 */
public class HomeBean {

    /**
     * Stays null unless filled from the response, and getData returns it without a null check.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String colum;
        private String title;
        /** 图片地址 */
        private String url;
        /** 点击打开的页面 */
        private String tourl;

        public String getColum() {
            return colum;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getTourl() {
            return tourl;
        }
    }
}
