/*
 * Request body with a single address id, set once in the constructor.
 */
package com.elvelin.mall.phone.act.bean.dto;

/**
 * 地址id(查询时为空则取全部)
 */
public class AddressDTO {

    private String id;

    public AddressDTO(String id) {
        this.id = id;
    }
}
