package com.reason;

/**
 * Why a connection failed: an error code and its message.
 */
public class UcsReason {
	private final int code;
	/**
	 * Defaults to "" so getMsg() is not null unless setMsg(null) is called. setMsg returns this
	 * for chaining.
	 */
	private String msg = "";

	public UcsReason(int code) {
		this.code = code;
	}

	public UcsReason setMsg(String msg) {
		this.msg = msg;
		return this;
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}
}
