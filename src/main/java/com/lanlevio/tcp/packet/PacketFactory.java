package com.lanlevio.tcp.packet;

import com.lanlevio.tcp.TcpSession;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A packet of the signalling link, framed as [int length][byte type][byte subtype][payload], the
 * length counting the two type bytes and the payload. Strings in payloads are written with
 * DataOutputStream.writeUTF.
 */
public abstract class PacketFactory {
	private final byte type;
	private final byte subtype;

	PacketFactory(byte type, byte subtype) {
		this.type = type;
		this.subtype = subtype;
	}

	/**
	 * Type 0 is the link's own control: subtype 120 connects with the session's login, 4
	 * disconnects the session's user id. Other pairs have no packet here and give null.
	 */
	public static PacketFactory CreateDataPack(byte type, byte subtype) {
		// Session values are read at creation time, not when the packet is written.
		if(type == 0 && subtype == 120) {
			return new ConnectPacket(TcpSession.getClientNumber(), TcpSession.getToken());
		}
		if(type == 0 && subtype == 4) {
			return new DisconnectPacket(TcpSession.getUserId());
		}
		// Callers must handle null.
		return null;
	}

	abstract void writePayload(DataOutputStream out) throws IOException;

	public final byte[] toBytes() throws IOException {
		ByteArrayOutputStream payload = new ByteArrayOutputStream();
		// The payload is written first so its size is known for the length prefix. Example:
		// writeUTF("ab") takes 4 bytes, so a connect with "ab" and "xy" has payload 8, length 10
		// and a 14-byte frame.
		writePayload(new DataOutputStream(payload));
		ByteArrayOutputStream frame = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(frame);
		out.writeInt(payload.size() + 2);
		out.writeByte(type);
		out.writeByte(subtype);
		payload.writeTo(out);
		return frame.toByteArray();
	}
}
