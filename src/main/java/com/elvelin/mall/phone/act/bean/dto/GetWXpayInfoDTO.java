/*
 * Holds request_id, sys_code, mobile_no, code and notify_url as strings; its shape matches
 * GetJDpayInfoDTO field for field.
 */
package com.elvelin.mall.phone.act.bean.dto;

public class GetWXpayInfoDTO {

    /**
     * Fields are package-private, so they are also reachable without the accessors from within
     * this package.
     */
    String request_id;
    String sys_code;
    String mobile_no;
    String code;
    String notify_url;

    /**
     * No-argument form leaves every field null.
     */
    public GetWXpayInfoDTO() {
    }

    /**
     * Arguments are stored in the order given, request_id first and notify_url last, with no
     * checks for null or empty values.
     */
    public GetWXpayInfoDTO(String request_id, String sys_code, String mobile_no, String code, String notify_url) {
        this.request_id = request_id;
        this.sys_code = sys_code;
        this.mobile_no = mobile_no;
        this.code = code;
        this.notify_url = notify_url;
    }

    public String getRequest_id() {
        return request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public String getSys_code() {
        return sys_code;
    }

    public void setSys_code(String sys_code) {
        this.sys_code = sys_code;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    @Override
    public String toString() {
        // Output wraps each value in single quotes, so an unset field appears as 'null' rather
        // than being left out.
        return "GetWXpayInfoDTO{" +
                "request_id='" + request_id + '\'' +
                ", sys_code='" + sys_code + '\'' +
                ", mobile_no='" + mobile_no + '\'' +
                ", code='" + code + '\'' +
                ", notify_url='" + notify_url + '\'' +
                '}';
    }
}
