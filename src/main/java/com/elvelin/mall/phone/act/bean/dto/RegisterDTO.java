/*
 * Registration request body holding the login name and the password, both fixed at construction.
 */
package com.elvelin.mall.phone.act.bean.dto;

/**
 * 注册参数
 */
public class RegisterDTO {

    private String login_name;
    private String password;

    public RegisterDTO(String login_name, String password) {
        this.login_name = login_name;
        this.password = password;
    }
}
