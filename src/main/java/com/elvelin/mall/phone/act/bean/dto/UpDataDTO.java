/*
 * Carries one int vercode, given at construction and changeable through its setter.
 */
package com.elvelin.mall.phone.act.bean.dto;

public class UpDataDTO {

    private int vercode;

    public UpDataDTO(int vercode) {
        this.vercode = vercode;
    }

    public int getVercode() {
        return vercode;
    }

    public void setVercode(int vercode) {
        this.vercode = vercode;
    }
}
