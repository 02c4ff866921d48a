/*
 * Encoded request envelope: the same header as BaseDTO, but the body travels as one pre-encoded
 * string in data.
 */
package com.elvelin.mall.phone.act.bean.dto;

/**
 * 加密请求: {"header":{...},"data":"body的JSON经Base64编码"}
 */
public class EncryptDTO extends BaseHeaderDTO {

    private String data;

    public EncryptDTO(HeaderEntity header, String data) {
        setHeader(header);
        this.data = data;
    }
}
