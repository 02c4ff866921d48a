/*
 * Adds a data string to the base result fields.
 */
package com.elvelin.mall.phone.act.bean;

/**
 * 流量包订购/退订结果, data为成功页显示的文字
 */
public class DataFloweOrderBean extends HttpResultBeanBase {

    private String data;

    public String getData() {
        return data;
    }
}
