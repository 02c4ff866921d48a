/*
 * Holds one login name string, given to the constructor and afterwards read or replaced through
 * the getter and setter.
 */
package com.elvelin.mall.phone.act.bean.dto;

public class YouNiGouDTO {
	String login_name;

	public YouNiGouDTO(String login_name) {
		super();
		this.login_name = login_name;
	}

	public String getLogin_name() {
		return login_name;
	}

	public void setLogin_name(String login_name) {
		this.login_name = login_name;
	}
	
	
}
