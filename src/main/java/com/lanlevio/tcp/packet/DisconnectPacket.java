package com.lanlevio.tcp.packet;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Type 0/4, payload: the user id the server gave on connect.
 */
public final class DisconnectPacket extends PacketFactory {
	private final String userId;

	/**
	 * The user id is taken at creation, so a later TcpSession.reset() does not change what is
	 * sent.
	 */
	DisconnectPacket(String userId) {
		super((byte) 0, (byte) 4);
		this.userId = userId;
	}

	@Override
	void writePayload(DataOutputStream out) throws IOException {
		out.writeUTF(userId);
	}
}
