/*
 * Latest version model: Data gives the numeric vercode, the display version string ver, the
 * is_force flag and the package download url.
 */
package com.elvelin.mall.phone.act.bean;

/**
 * 最新版本信息(client/version_upgrade)
 */
public class UpdateResultBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * An int, so it can be compared numerically with an installed version code, unlike ver,
         * which is text.
         */
        private int vercode;
        private String ver;
        /** 1 强制更新 */
        private int is_force;
        /** APK下载地址 */
        private String url;

        public int getVercode() {
            return vercode;
        }

        public String getVer() {
            return ver;
        }

        public int getIs_force() {
            return is_force;
        }

        public String getUrl() {
            return url;
        }
    }
}
