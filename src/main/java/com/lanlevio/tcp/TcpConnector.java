/*
 * Connects to the servers listed in AccountConfig. reconnect drops a live link and retries the
 * current server, and startReconnect moves to the next one on a new thread. connectToServer opens
 * the socket, reports the connected state and sends the first connect packet, and it reports bad
 * or missing entries to the TcpClient listeners.
 */
package com.lanlevio.tcp;

import com.gl.softphone.UGoManager;
import com.reason.UcsReason;
import com.lanlevio.config.AccountConfig;
import com.lanlevio.listenerInterface.ConnectionListener;
import com.lanlevio.tcp.packet.ConnectPacket;
import com.lanlevio.tcp.packet.PacketFactory;
import com.lanlevio.tcp.packet.PacketSender;

import java.util.Iterator;

public final class TcpConnector {

	public static void reconnect() {
		if(TcpClient.getInstance().isConnected()) {
			TcpSession.reset();
			TcpSession.clear();
			UGoManager.getInstance().pub_UGoTcpUpdateState(0);
			TcpClient.getInstance().close(false);
		}
		
		// Runs even when nothing was connected, so it also acts as a first connect to the stored
		// server.
		connectToServer(AccountConfig.getServerIndex());
	}
	
	public static void startReconnect() {
		new Thread(new ReconnectTask()).start();
	}
	
	static void connectToServer(int serverIndex) {
		if(AccountConfig.getServerList().size() > serverIndex) {
			// An entry such as "name:9000" gives host "name" and port 9000; one with no colon or
			// extra colons fails the length check.
			String[] server = AccountConfig.getServerList().get(serverIndex).split(":");
			// The index is saved before validation, so a malformed entry still becomes the current
			// one.
			AccountConfig.setServerIndex(serverIndex);
			if(server != null && server.length == 2 && server[0].length() > 0 && server[1].length() > 0) {
				// A non-numeric port makes parseInt throw NumberFormatException out of this
				// method.
				TcpClient.getInstance().connect(server[0], Integer.parseInt(server[1]));
				if(TcpClient.getInstance().isConnected()) {
					UGoManager.getInstance().pub_UGoTcpUpdateState(1);
					if(TcpClient.getInstance().isConnected()) {
						ConnectPacket initiateConnectionPacket = (ConnectPacket)PacketFactory.CreateDataPack((byte) 0, (byte) 120);
						if(TcpClient.getInstance().isConnected()) {
							TcpClient.getInstance().send(initiateConnectionPacket);
						} else {
							PacketSender.enqueue(initiateConnectionPacket);
						}
					}

				}
			} else {
				Iterator iterator = TcpClient.getListeners().iterator();

				while(iterator.hasNext()) {
					ConnectionListener connectionListener = (ConnectionListener)iterator.next();
					connectionListener.onConnectionFailed(new UcsReason(300002).setMsg("service address or port length is 0"));
				}
			}
		} else {
			Iterator iterator = TcpClient.getListeners().iterator();

			while(iterator.hasNext()) {
				ConnectionListener connectionListener = (ConnectionListener)iterator.next();
				connectionListener.onConnectionFailed(new UcsReason(300002).setMsg("service address can not empty"));
			}
		}

	}
	
}
