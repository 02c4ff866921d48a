/*
 * Holds a single login name, taken as loginName by the constructor and stored in the underscore
 * field login_name.
 */
package com.elvelin.mall.phone.act.bean.dto;

public class TaoCanZiFeiDTO {

    private String login_name;

    public TaoCanZiFeiDTO(String loginName) {
        this.login_name = loginName;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }
}
