/*
 * Wraps a single ungurl string inside a DataBean payload on top of HttpResultBeanBase.
 */
package com.elvelin.mall.phone.act.bean;

public class YouNiGuoBean extends HttpResultBeanBase {

    /**
     * Not initialised, so getData() returns null until setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        return "YouNiGuoBean{" +
                "data=" + data +
                '}';
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Public as well as reachable through its accessors, so it can be changed directly.
         */
        public String ungurl;

        public String getUngurl() {
            return ungurl;
        }

        public void setUngurl(String ungurl) {
            this.ungurl = ungurl;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "ungurl='" + ungurl + '\'' +
                    '}';
        }
    }

}
