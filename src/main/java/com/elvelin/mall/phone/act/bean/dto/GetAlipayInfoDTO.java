/*
 * Payment order request parameters: six string fields, each set through its own setter. No getters
 * exist, so outside code reads them only by reflection, as a field-based JSON serializer does, and
 * any setter left uncalled leaves its field null.
 */
package com.elvelin.mall.phone.act.bean.dto;

/**
 * 支付宝下单参数
 */
public class GetAlipayInfoDTO {

    private String request_id;
    private String sys_code;
    private String mobile_no;
    private String code;
    private String notify_url;
    private String channel_id;

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setSys_code(String sys_code) {
        this.sys_code = sys_code;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }
}
