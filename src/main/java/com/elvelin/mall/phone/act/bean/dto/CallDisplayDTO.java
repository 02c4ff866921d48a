/*
 * Holds one mobileno string, set only through the constructor and exposed by no accessor.
 */
package com.elvelin.mall.phone.act.bean.dto;

public class CallDisplayDTO {

    private String mobileno = "";

    public CallDisplayDTO(String mobileno) {
        this.mobileno = mobileno;
    }
}
