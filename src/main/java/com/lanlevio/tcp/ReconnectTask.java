/*
 * Runs one reconnection attempt on its own thread: it checks the network type, tears down the
 * session and socket, then connects to the next configured server.
 */
package com.lanlevio.tcp;

import com.gl.softphone.UGoManager;
import com.lanlevio.config.AccountConfig;
import com.lanlevio.service.ConnectionControllerService;
import com.lanlevio.tools.CustomLog;
import com.lanlevio.tools.NetworkType;

final class ReconnectTask implements Runnable {

	@Override
	public void run() {
		switch(NetworkType.getNetworkType(ConnectionControllerService.getInstance())) {
		// Type 0 logs and returns with no teardown or reconnect; every other value, unknown ones
		// included, goes on to reconnect.
		case 0:
			CustomLog.v("TCP RECONNECTION:NETWORK_ON");
			return;
		case 1:
			CustomLog.v("TCP RECONNECTION:NETWORK_WIFI");
			break;
		case 2:
			CustomLog.v("TCP RECONNECTION:NETWORK_EDGE");
			break;
		case 3:
			CustomLog.v("TCP RECONNECTION:NETWORK_3G");
			break;
		case 4:
			CustomLog.v("TCP RECONNECTION:NETWORK_ETHERNET");
			break;
		default:
			break;
		}
		// The old session and socket go first; with three servers and current index 2, the next
		// try goes to index 0.
		TcpSession.reset();
		TcpSession.clear();
		UGoManager.getInstance().pub_UGoTcpUpdateState(0);
		TcpClient.getInstance().close(false);
		// Move on to the next server address, wrapping back to the first one
		TcpConnector.connectToServer((AccountConfig.getServerIndex() + 1 < AccountConfig.getServerList().size())?(AccountConfig.getServerIndex() + 1):0);
	}
}
