package com.lanlevio.api;

import android.content.Context;

import com.lanlevio.config.AccountConfig;
import com.lanlevio.listenerInterface.ConnectionListener;
import com.lanlevio.service.ConnectionControllerService;
import com.lanlevio.tcp.ConnectionReporter;
import com.lanlevio.tcp.TcpClient;
import com.lanlevio.tcp.TcpConnector;
import com.lanlevio.tcp.TcpSession;
import com.reason.UcsReason;

/**
 * The SDK's entry: connects the signalling link with a client number and its token, trying the
 * servers of AccountConfig in turn.
 */
public final class UCSService {
	/**
	 * Counts failed attempts since the last connect and is compared with the number of servers.
	 */
	private static int failures;

	// 连不上就换下一台服务器，每台只试一次；都失败才告诉应用的监听器
	private static final ConnectionListener failover = new ConnectionListener() {
		@Override
		public void onConnectionFailed(UcsReason ucsReason) {
			// Example with 3 servers: failures 1 and 2 retry, and the third reaches 3 and is
			// reported. With no servers the first failure is reported.
			if(++failures < AccountConfig.getServerList().size()) {
				TcpConnector.startReconnect();
			} else if(TcpClient.getConnectionListener() != null) {
				TcpClient.getConnectionListener().onConnectionFailed(ucsReason);
			}
		}

		@Override
		public void onConnectionSuccessful() {
			if(TcpClient.getConnectionListener() != null) {
				TcpClient.getConnectionListener().onConnectionSuccessful();
			}
		}
	};

	/**
	 * Starts from the first server on a new thread; the listener hears of it on the SDK's threads.
	 */
	public static void connect(Context context, String clientNumber, String token, ConnectionListener listener) {
		ConnectionControllerService.init(context);
		TcpSession.login(clientNumber, token);
		// Packets queued before this login are dropped, so the new connection does not send them.
		TcpSession.clear();
		TcpClient.setConnectionListener(listener);
		// Repeated connects would otherwise register the reporter and failover twice. Finding
		// failover stands for both.
		if(!TcpClient.getListeners().contains(failover)) {
			TcpClient.addListener(ConnectionReporter.getInstance());
			TcpClient.addListener(failover);
		}
		// Reset before the thread starts, so every server gets its one attempt again.
		failures = 0;
		AccountConfig.setServerIndex(0);
		new Thread(new Runnable() {
			@Override
			public void run() {
				TcpConnector.reconnect();
			}
		}).start();
	}

	public static boolean isConnected() {
		return TcpClient.getInstance().isConnected();
	}

	/** Sends the disconnect packet and closes the link. */
	public static void uninit() {
		// Cleared before closing, so failover finds no app listener to report to afterwards.
		TcpClient.setConnectionListener(null);
		TcpClient.getInstance().close(false);
	}
}
