package stub;

import com.lanlevio.tcp.packet.ConnectPacket;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for the VoIP signalling server: a loopback TCP server speaking the frames of
 * com.lanlevio.tcp.packet. It answers a connect packet with the user id it gives the client
 * number (phone and nickname it does not know, so empty) and records the user id of each
 * disconnect packet.
 */
public final class VoipServer {
	private final ServerSocket server;
	private final Map<String, String> userIds = new HashMap<String, String>();
	private final LinkedBlockingQueue<String> disconnects = new LinkedBlockingQueue<String>();

	public VoipServer() throws IOException {
		server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		Thread accept = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					while(true) {
						final Socket socket = server.accept();
						Thread serve = new Thread(new Runnable() {
							@Override
							public void run() {
								serve(socket);
							}
						});
						serve.setDaemon(true);
						serve.start();
					}
				} catch (IOException closed) {
					// close() ended the accept
				}
			}
		});
		accept.setDaemon(true);
		accept.start();
	}

	public int getPort() {
		return server.getLocalPort();
	}

	/** The user id of the next disconnect packet received, or null if none comes in time. */
	public String takeDisconnect(long timeoutMillis) throws InterruptedException {
		return disconnects.poll(timeoutMillis, TimeUnit.MILLISECONDS);
	}

	public void close() throws IOException {
		server.close();
	}

	private synchronized String userIdOf(String clientNumber) {
		if(!userIds.containsKey(clientNumber)) {
			userIds.put(clientNumber, String.valueOf(1000 + userIds.size()));
		}
		return userIds.get(clientNumber);
	}

	private void serve(Socket socket) {
		try {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			DataOutputStream out = new DataOutputStream(socket.getOutputStream());
			while(true) {
				int length = in.readInt();
				byte type = in.readByte();
				byte subtype = in.readByte();
				byte[] bytes = new byte[length - 2];
				in.readFully(bytes);
				DataInputStream payload = new DataInputStream(new ByteArrayInputStream(bytes));
				if(type == 0 && subtype == 120) {
					ByteArrayOutputStream answer = new ByteArrayOutputStream();
					DataOutputStream body = new DataOutputStream(answer);
					body.writeUTF(userIdOf(payload.readUTF()));
					body.writeUTF("");
					body.writeUTF("");
					out.writeInt(answer.size() + 2);
					out.writeByte(0);
					out.writeByte(ConnectPacket.ANSWER);
					answer.writeTo(out);
					out.flush();
				} else if(type == 0 && subtype == 4) {
					disconnects.add(payload.readUTF());
				}
			}
		} catch (IOException e) {
			// the client went away
		}
	}
}
