/*
 * Carries a single reqDate string, supplied through the constructor and changeable through its
 * setter.
 */
package com.elvelin.mall.phone.act.bean.dto;

public class MyBillDTO {

    String reqDate;

    public MyBillDTO(String reqDate) {
        this.reqDate = reqDate;
    }

    public String getReqDate() {
        return reqDate;
    }

    public void setReqDate(String reqDate) {
        this.reqDate = reqDate;
    }
}
