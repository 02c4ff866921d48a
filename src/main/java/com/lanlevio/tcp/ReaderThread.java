package com.lanlevio.tcp;

import com.lanlevio.listenerInterface.ConnectionListener;
import com.lanlevio.tcp.packet.ConnectPacket;
import com.lanlevio.tools.CustomLog;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Iterator;

/**
 * Reads the server's packets from the client's input stream until the stream ends or fails.
 */
final class ReaderThread extends Thread {
	/**
	 * Volatile so stopRunning on another thread is seen. It is checked only between packets, so a
	 * blocked read keeps waiting.
	 */
	volatile boolean stopped;
	private final DataInputStream in;

	ReaderThread(TcpClient client) {
		super("tcp-reader");
		// The stream is fixed at construction.
		this.in = client.inputStream;
	}

	void startRunning() {
		start();
	}

	/**
	 * With cleanup the stream is closed here, which ends a read still waiting on a socket the
	 * client no longer holds.
	 */
	void stopRunning(boolean shouldCleanup) {
		stopped = true;
		if(shouldCleanup) {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void run() {
		try {
			while(!stopped) {
				// [int length][byte type][byte subtype][payload], length counting type onwards
				int length = in.readInt();
				byte type = in.readByte();
				byte subtype = in.readByte();
				// Length counts the two type bytes, so length 10 means 8 payload bytes.
				byte[] payload = new byte[length - 2];
				in.readFully(payload);
				// Other packets are read in full and ignored, which keeps the stream on frame
				// boundaries.
				if(type == 0 && subtype == ConnectPacket.ANSWER) {
					onConnectAnswer(new DataInputStream(new ByteArrayInputStream(payload)));
				}
			}
		} catch (IOException e) {
			CustomLog.v("TCP READ END: " + e);
		}
		stopped = true;
	}

	private void onConnectAnswer(DataInputStream answer) throws IOException {
		String userId = answer.readUTF();
		// Set before the listeners run, so a disconnect packet built from then on carries it.
		TcpSession.setUserId(userId);
		// Read in the answer's order: user id, then phone, then nickname.
		ConnectionReporter.getInstance().setConfig(new AccountInfo(userId, TcpSession.getClientNumber(), answer.readUTF(), answer.readUTF()));
		Iterator iterator = TcpClient.getListeners().iterator();

		// Listeners run on this reader thread, not the caller's.
		while(iterator.hasNext()) {
			((ConnectionListener)iterator.next()).onConnectionSuccessful();
		}
	}
}
