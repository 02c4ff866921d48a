/*
 * Wraps one Send_info holding five strings: prodId, send_call, send_sms, send_data and
 * send_number. The outer send_info field starts null and is filled through setSend_info.
 */
package com.elvelin.mall.phone.act.bean.dto;

public class GiveinSendDTO {

    Send_info send_info;

    public Send_info getSend_info() {
        return send_info;
    }

    public void setSend_info(Send_info send_info) {
        this.send_info = send_info;
    }

    /**
     * Not static, so each Send_info is tied to an enclosing GiveinSendDTO, and code outside the
     * class must create it through an existing instance, as dto.new Send_info(...).
     */
    public class Send_info {

        private String prodId;
        private String send_call;
        private String send_sms;
        private String send_data;
        private String send_number;

        /**
         * Takes all five values positionally as strings, so callers must keep the order prodId,
         * send_call, send_sms, send_data, send_number.
         */
        public Send_info(String prodId, String send_call, String send_sms, String send_data, String send_number) {
            this.prodId = prodId;
            this.send_call = send_call;
            this.send_sms = send_sms;
            this.send_data = send_data;
            this.send_number = send_number;
        }

        public Send_info() {
        }

        public String getProdId() {
            return prodId;
        }

        public void setProdId(String prodId) {
            this.prodId = prodId;
        }

        public String getSend_call() {
            return send_call;
        }

        public void setSend_call(String send_call) {
            this.send_call = send_call;
        }

        public String getSend_sms() {
            return send_sms;
        }

        public void setSend_sms(String send_sms) {
            this.send_sms = send_sms;
        }

        public String getSend_data() {
            return send_data;
        }

        public void setSend_data(String send_data) {
            this.send_data = send_data;
        }

        public String getSend_number() {
            return send_number;
        }

        public void setSend_number(String send_number) {
            this.send_number = send_number;
        }
    }
}
