package com.lanlevio.tcp;

import com.lanlevio.tcp.packet.PacketSender;

/**
 * The signalling session: the login the connect packet carries, and the user id the server
 * gave in its answer, which the disconnect packet carries.
 */
public final class TcpSession {
	/**
	 * Start empty rather than null, so a packet built before login can still be written with
	 * writeUTF.
	 */
	private static String clientNumber = "";
	private static String token = "";
	private static String userId = "";

	/**
	 * Leaves the user id alone; reset() clears it.
	 */
	public static void login(String clientNumber, String token) {
		TcpSession.clientNumber = clientNumber;
		TcpSession.token = token;
	}

	public static String getClientNumber() {
		return clientNumber;
	}

	public static String getToken() {
		return token;
	}

	public static String getUserId() {
		return userId;
	}

	/**
	 * Package-private: only the reader sets it, from the server's answer.
	 */
	static void setUserId(String userId) {
		TcpSession.userId = userId;
	}

	/** Forgets the user id of the closed connection; the login stays for the next connect. */
	public static void reset() {
		// The disconnect packet reads this, so reset only after it has been built.
		userId = "";
	}

	/** Drops the packets still waiting for a connection. */
	public static void clear() {
		PacketSender.clear();
	}
}
