/*
 * Holds the id of an address the server created, filled by Gson.
 */
package com.elvelin.mall.phone.act.bean;

/**
 * 新增地址返回的地址id
 */
public class AddAddressResultBean {

    private String id;

    public String getId() {
        return id;
    }
}
