/*
 * Plain request envelope: the header from BaseHeaderDTO plus a typed body, both set by the
 * constructor.
 */
package com.elvelin.mall.phone.act.bean.dto;

/**
 * 请求体: {"header":{...},"body":{...}}
 */
public class BaseDTO<T> extends BaseHeaderDTO {

    private T body;

    public BaseDTO(HeaderEntity header, T body) {
        setHeader(header);
        this.body = body;
    }
}
