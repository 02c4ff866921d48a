/*
 * Two credential types; value() returns each one's code as a string.
 */
package com.elvelin.mall.phone.act.api;

public enum CredentialTypeEnum {
	ENMyASD(0), ENCard(1);
	private String value = "";

	private CredentialTypeEnum(int value) {
		this.value = String.valueOf(value);
	}

	public String value() {
		return this.value;
	}
}
