/*
 * Owns the one TCP socket to the server and the reader and writer threads that use its streams.
 * connect opens the socket, builds both threads and starts them only if the link then checks as
 * up. On failure it tears everything down and gives each registered listener a reason. send hands
 * packets to the writer. close sends a disconnect packet while still up, stops both threads,
 * closes the socket and resets the session.
 */
package com.lanlevio.tcp;

import com.reason.UcsReason;
import com.lanlevio.listenerInterface.ConnectionListener;
import com.lanlevio.tcp.packet.DisconnectPacket;
import com.lanlevio.tcp.packet.PacketFactory;
import com.lanlevio.tcp.packet.PacketSender;
import com.lanlevio.tools.CustomLog;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;

public final class TcpClient {
	private Socket socket;
	private static TcpClient instance;
	protected WriterThread writer;
	protected ReaderThread reader;
	protected DataInputStream inputStream;
	protected OutputStream outputStream;
	/**
	 * addListener appends without checking for duplicates, so a listener added twice is notified
	 * twice.
	 */
	static protected ArrayList listeners = new ArrayList();// 监听器列表
	/**
	 * Held apart from the list; the failure paths here notify only the list.
	 */
	static protected ConnectionListener connectionListener; // 连接或断开监听器
	protected int port;
	protected String host;

	public static ArrayList getListeners() {
		return listeners;
	}

	public static void addListener(ConnectionListener connectionListener) {
		getListeners().add(connectionListener);
	}

	public static ConnectionListener getConnectionListener() {
		return connectionListener;
	}

	public static void setConnectionListener(ConnectionListener connectionListener) {
		TcpClient.connectionListener = connectionListener;
	}

	public static TcpClient getInstance() {
		if(instance == null) {
			instance = new TcpClient();
		}

		return instance;
	}

	/**
	 * Packets are dropped when there is no writer, as before connect or after close.
	 */
	public final void send(PacketFactory packet) {
		if(this.writer != null) {
			this.writer.addPacket(packet);
		}

	}

	public final synchronized void connect(String host, int port) {
		try {
			this.socket = new Socket();
			// Waits up to 15000 ms for the connection before throwing.
			this.socket.connect(new InetSocketAddress(host, port), 15000);

			try {
				this.inputStream = new DataInputStream(this.socket.getInputStream());
				this.outputStream = this.socket.getOutputStream();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// The threads are built even if getting the streams failed above; they are started
			// only in the finally block.
			this.writer = new WriterThread(this);
			this.reader = new ReaderThread(this);
			this.port = port;
			this.host = host;
		} catch (UnknownHostException e) {
			// Each failure kind closes with cleanup and sends its own reason code, with the
			// exception text as message, to every listener.
			this.close(true);
			Iterator iterator = getListeners().iterator();

			while(iterator.hasNext()) {
				ConnectionListener connectionListener = (ConnectionListener)iterator.next();
				connectionListener.onConnectionFailed(new UcsReason(300506).setMsg(e.toString()));
			}

			e.printStackTrace();
		} catch (IOException e) {
			this.close(true);
			Iterator iterator = getListeners().iterator();

			while(iterator.hasNext()) {
				ConnectionListener connectionListener = (ConnectionListener)iterator.next();
				connectionListener.onConnectionFailed(new UcsReason(300507).setMsg(e.toString()));
			}

			e.printStackTrace();
		} catch (Exception e) {
			this.close(true);
			Iterator iterator = getListeners().iterator();

			while(iterator.hasNext()) {
				ConnectionListener connectionListener = (ConnectionListener)iterator.next();
				connectionListener.onConnectionFailed(new UcsReason(300508).setMsg(e.toString()));
			}

			e.printStackTrace();
		} finally {
			// Start the worker threads only once the connection is fully up
			if(this.isConnected()) {
				if(this.reader != null) {
					this.reader.startRunning();
				}

				if(this.writer != null) {
					this.writer.startRunning();
				}
			}

		}

	}

	/**
	 * shouldCleanup is passed to both threads' stopRunning; the fields are then nulled so
	 * isConnected turns false and a later connect builds fresh threads.
	 */
	public final void close(boolean shouldCleanup) {
		if(this.isConnected()) {
			if(getInstance().isConnected()) {
				DisconnectPacket packet = (DisconnectPacket)PacketFactory.CreateDataPack((byte) 0, (byte) 4);
				if(getInstance().isConnected()) {
					getInstance().send(packet);
				} else {
					PacketSender.enqueue(packet);
				}
			}
		}
		
		if(this.reader != null) {
			this.reader.stopRunning(shouldCleanup);
			this.reader = null;
		}

		if(this.writer != null) {
			this.writer.stopRunning(shouldCleanup);
			this.writer = null;
		}

		try {
			if(this.socket != null) {
				this.socket.close();
				CustomLog.v("SOCKET CLOSE ... ");
				this.socket = null;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs whether or not closing the socket threw, so the session is reset on every
			// close.
			TcpSession.reset();
			System.gc();
		}

	}

	public final boolean isConnected() {
		// True only when socket, reader and writer all exist, the socket reports connected and
		// neither thread has stopped.
		return this.socket != null && this.reader != null && this.writer != null && this.socket.isConnected() && !this.reader.stopped && !this.writer.stopped;
	}
}
