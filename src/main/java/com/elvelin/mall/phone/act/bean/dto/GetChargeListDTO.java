/*
 * Carries pay_code, mobile_no and is_pay as strings, set together through its only constructor and
 * changeable afterwards through setters.
 */
package com.elvelin.mall.phone.act.bean.dto;

public class GetChargeListDTO {
    String pay_code;
    String mobile_no;
    String is_pay;

    /**
     * There is no no-argument constructor, so every instance needs all three values at creation,
     * though null is accepted.
     */
    public GetChargeListDTO(String pay_code, String mobile_no, String is_pay) {
        this.pay_code = pay_code;
        this.mobile_no = mobile_no;
        this.is_pay = is_pay;
    }

    public String getPay_code() {
        return pay_code;
    }

    public void setPay_code(String pay_code) {
        this.pay_code = pay_code;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public String getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(String is_pay) {
        this.is_pay = is_pay;
    }
}
