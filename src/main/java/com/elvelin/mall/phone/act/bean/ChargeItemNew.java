/*
 * The response to getChargeList: the base result fields plus a data list. Data's fields are set
 * only by Gson and have no getters here.
 */
package com.elvelin.mall.phone.act.bean;

import java.util.List;

/**
 * 充值确认页取到的金额列表, 字段同ChargeListResultBean.ChargeItem
 */
public class ChargeItemNew extends HttpResultBeanBase {

    /**
     * Null when the response lacks the data key.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String code;
        private String name;
        private int value;
        private String money;
    }
}
