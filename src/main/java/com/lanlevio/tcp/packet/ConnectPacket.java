package com.lanlevio.tcp.packet;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Type 0/120, payload: client number, token.
 */
public final class ConnectPacket extends PacketFactory {
	/** Subtype of the server's answer (type 0), payload: user id, phone, nickname. */
	public static final byte ANSWER = 121;
	private final String clientNumber;
	private final String token;

	ConnectPacket(String clientNumber, String token) {
		// Subtype 120 is the request; the server answers with ANSWER (121).
		super((byte) 0, (byte) 120);
		this.clientNumber = clientNumber;
		this.token = token;
	}

	@Override
	void writePayload(DataOutputStream out) throws IOException {
		// Client number then token, in that order.
		out.writeUTF(clientNumber);
		out.writeUTF(token);
	}
}
