/*
 * Holds a Request_info built by the constructor from a phone number and an id.
 */
package com.elvelin.mall.phone.act.bean.dto;

public class WangJiMiMaDTO {

    /**
     * Field name starts with a capital letter and has no accessor.
     */
    Request_info SmsSecurityCodeRequest;

    /**
     * phoneNumber is stored as mobile_no and id as centerNumber, so the parameter names differ
     * from the field names that hold them.
     */
    public WangJiMiMaDTO(String phoneNumber, String id) {
        this.SmsSecurityCodeRequest = new Request_info(phoneNumber, id);
    }


    class Request_info {
        private String mobile_no;
        private String centerNumber;

        public Request_info(String phoneNumber, String id) {
            this.mobile_no = phoneNumber;
            this.centerNumber = id;
        }

        public String getMobile_no() {
            return mobile_no;
        }

        public void setMobile_no(String mobile_no) {
            this.mobile_no = mobile_no;
        }

        public String getCenterNumber() {
            return centerNumber;
        }

        public void setCenterNumber(String centerNumber) {
            this.centerNumber = centerNumber;
        }
    }


}
