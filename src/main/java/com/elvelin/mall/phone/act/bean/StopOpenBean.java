/*
 * Carries three string values, number, state_code and level, with plain accessors; no field has a
 * default, so each reads null until set.
 */
package com.elvelin.mall.phone.act.bean;

public class StopOpenBean {

	private String number;

	private String state_code;

	private String level;

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getState_code() {
		return state_code;
	}

	public void setState_code(String state_code) {
		this.state_code = state_code;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	@Override
	public String toString() {
		// The printed label reads StopOpenDTO rather than this class name.
		return "StopOpenDTO [number=" + number + ", state_code=" + state_code + ", level=" + level + "]";
	}

}
