/*
 * Login and registration result: Data holds the credential, the account id and the user name, plus
 * phone-line details (the number in display_name, the plan name, the home area and the status).
 * Beyond the getters, is170Account decides from the number's prefix whether the account has the
 * business-hall features.
 */
package com.elvelin.mall.phone.act.bean;

/**
 * 登录/注册结果
 */
public class LoginResultBean extends HttpResultBeanBase {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String credential;
        private String accountId;
        private String userName;
        /** 手机号码 */
        private String display_name;
        /** 套餐名 */
        private String menu;
        /** 归属地 */
        private String core;
        /** 号码状态 */
        private String status;
        private String type;
        private String prod_offer_id;

        public String getCredential() {
            return credential;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getUserName() {
            return userName;
        }

        public String getDisplay_name() {
            return display_name;
        }

        public String getMenu() {
            return menu;
        }

        public String getCore() {
            return core;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getProd_offer_id() {
            return prod_offer_id;
        }

        /** 170号段的号码才有手机账户(营业厅业务) */
        public boolean is170Account() {
            // Null-safe prefix test: a display_name of "17012345678" gives true, "13812345678"
            // gives false, and a null number gives false instead of throwing.
            return display_name != null && display_name.startsWith("170");
        }
    }
}
