/*
 * Holds product_id, type and mobileno strings set once by the constructor, with no accessors to
 * read or change them.
 */
package com.elvelin.mall.phone.act.bean.dto;

public class OrderFlowe {

    private String product_id;
    private String type;
    private String mobileno;

    public OrderFlowe(String product_id, String type, String mobileno) {
        this.product_id = product_id;
        this.type = type;
        this.mobileno = mobileno;
    }


}
