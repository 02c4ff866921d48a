package com.lanlevio.tcp;

/**
 * The account the signalling server confirmed in its answer to the connect packet.
 */
public final class AccountInfo {
	private final String userId;
	private final String clientNumber;
	private final String phone;
	private final String nickname;

	/**
	 * Fields are final. The phone and nickname are read from the answer; the client number comes
	 * from TcpSession.
	 */
	public AccountInfo(String userId, String clientNumber, String phone, String nickname) {
		this.userId = userId;
		this.clientNumber = clientNumber;
		this.phone = phone;
		this.nickname = nickname;
	}

	public String getUserId() {
		return userId;
	}

	public String getClientNumber() {
		return clientNumber;
	}

	public String getPhone() {
		return phone;
	}

	public String getNickname() {
		return nickname;
	}
}
