/*
 * Pairs an OrderBean.TypeEnum value with an OrderBean.Page_info object, both passed to the
 * constructor and replaceable through setters.
 */
package com.elvelin.mall.phone.act.bean.dto;

import com.elvelin.mall.phone.act.bean.OrderBean;

public class OrderListDTO {
    OrderBean.TypeEnum type;
    OrderBean.Page_info page_info;

    /**
     * Both values are stored as given; null is accepted for either.
     */
    public OrderListDTO(OrderBean.TypeEnum type, OrderBean.Page_info page_info) {
        this.type = type;
        this.page_info = page_info;
    }

    public OrderBean.TypeEnum getType() {
        return type;
    }

    public void setType(OrderBean.TypeEnum type) {
        this.type = type;
    }

    public OrderBean.Page_info getPage_info() {
        return page_info;
    }

    public void setPage_info(OrderBean.Page_info page_info) {
        this.page_info = page_info;
    }
}
