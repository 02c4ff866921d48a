/*
 * Holds a result that extends HttpResultBeanBase with one nested Data payload of account figures:
 * two string identifiers, balance and spending amounts, and used-versus-total pairs for flow,
 * talktime, sms and wlan. The outer object creates its Data up front, and every Data field starts
 * at an empty string or zero, so a freshly built instance reads no nulls unless a setter is later
 * given null. The toString methods nest, so printing the outer bean also prints every Data field.
 */
package com.elvelin.mall.phone.act.bean;

public class MyBusinessOverviewResultBean extends HttpResultBeanBase {

    /**
     * Created eagerly so getData() returns a usable object even before setData is called; passing
     * null to setData removes that guarantee.
     */
    private Data data = new Data();

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MyBusinessOverviewResultBean{" +
                "data=" + data +
                '}';
    }

    public static class Data {
        private String prodId = "";

        private String number = "";

        /**
         * balance, spending and the flow pair are doubles and can hold fractions; the talktime,
         * sms and wlan pairs are ints, so a double such as 2.9 must be cast and becomes 2.
         */
        private double balance = 0d;

        private double spending = 0d;

        private double flow_total = 0d;

        private double flow_used = 0d;

        /**
         * With the zero defaults, an unset pair reads as total 0 and used 0, which looks the same
         * as a real zero allowance.
         */
        private int talktime_total = 0;

        private int talktime_used = 0;

        private int sms_total = 0;

        private int sms_used = 0;

        private int wlan_total = 0;

        private int wlan_used = 0;

        @Override
        public String toString() {
            return "Data{" +
                    "prodId='" + prodId + '\'' +
                    ", number='" + number + '\'' +
                    ", balance=" + balance +
                    ", spending=" + spending +
                    ", flow_total=" + flow_total +
                    ", flow_used=" + flow_used +
                    ", talktime_total=" + talktime_total +
                    ", talktime_used=" + talktime_used +
                    ", sms_total=" + sms_total +
                    ", sms_used=" + sms_used +
                    ", wlan_total=" + wlan_total +
                    ", wlan_used=" + wlan_used +
                    '}';
        }

        public String getProdId() {
            return prodId;
        }

        public void setProdId(String prodId) {
            this.prodId = prodId;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public double getSpending() {
            return spending;
        }

        public void setSpending(double spending) {
            this.spending = spending;
        }

        /**
         * Accessor names keep the underscore of the field, as getFlow_total, so bean property
         * names derived from them match the field names.
         */
        public double getFlow_total() {
            return flow_total;
        }

        public void setFlow_total(double flow_total) {
            this.flow_total = flow_total;
        }

        public double getFlow_used() {
            return flow_used;
        }

        public void setFlow_used(double flow_used) {
            this.flow_used = flow_used;
        }

        public int getTalktime_total() {
            return talktime_total;
        }

        public void setTalktime_total(int talktime_total) {
            this.talktime_total = talktime_total;
        }

        public int getTalktime_used() {
            return talktime_used;
        }

        public void setTalktime_used(int talktime_used) {
            this.talktime_used = talktime_used;
        }

        public int getSms_total() {
            return sms_total;
        }

        public void setSms_total(int sms_total) {
            this.sms_total = sms_total;
        }

        public int getSms_used() {
            return sms_used;
        }

        public void setSms_used(int sms_used) {
            this.sms_used = sms_used;
        }

        public int getWlan_total() {
            return wlan_total;
        }

        public void setWlan_total(int wlan_total) {
            this.wlan_total = wlan_total;
        }

        public int getWlan_used() {
            return wlan_used;
        }

        public void setWlan_used(int wlan_used) {
            this.wlan_used = wlan_used;
        }
    }

}
