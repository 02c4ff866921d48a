/*
 * Holds a Data payload of five strings on top of HttpResultBeanBase, with the payload created
 * eagerly so getData() is not null unless setData is given null.
 */
package com.elvelin.mall.phone.act.bean;

public class YunZhiXunResultBean extends HttpResultBeanBase {

    private Data data = new Data();

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "YunZhiXunResultBean{" +
                "data=" + data +
                '}';
    }

    public static class Data {
        /**
         * ver and url have no accessors, so inside this class they are read only by toString and
         * can be set only by reflective field access.
         */
        private String ver;
        private String url;
        private String clientNumber;
        private String clientPwd;
        /**
         * phone_type, clientNumber and clientPwd each have a getter and setter and start as null.
         */
        private String phone_type;


        @Override
        public String toString() {
            return "Data{" +
                    "ver='" + ver + '\'' +
                    ", url='" + url + '\'' +
                    ", clientNumber='" + clientNumber + '\'' +
                    ", clientPwd='" + clientPwd + '\'' +
                    ", phone_type='" + phone_type + '\'' +
                    '}';
        }

        public void setClientNumber(String clientNumber) {
            this.clientNumber = clientNumber;
        }

        public void setClientPwd(String clientPwd) {
            this.clientPwd = clientPwd;
        }

        public String getClientNumber() {
            return clientNumber;
        }

        public String getClientPwd() {
            return clientPwd;
        }

        public String getPhone_type() {
            return phone_type;
        }

        public void setPhone_type(String phone_type) {
            this.phone_type = phone_type;
        }
    }

}
