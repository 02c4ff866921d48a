package com.lanlevio.tcp.packet;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps packets given while no connection is up; the writer of the next connection sends them.
 */
public final class PacketSender {
	/**
	 * Static, so it outlives any one connection. Every access is synchronized on the class.
	 */
	private static final List<PacketFactory> waiting = new ArrayList<PacketFactory>();

	public static synchronized void enqueue(PacketFactory packet) {
		waiting.add(packet);
	}

	public static synchronized List<PacketFactory> takeAll() {
		// Copy and clear happen under one lock, so a packet enqueued concurrently lands in exactly
		// one batch.
		List<PacketFactory> packets = new ArrayList<PacketFactory>(waiting);
		waiting.clear();
		return packets;
	}

	public static synchronized void clear() {
		waiting.clear();
	}
}
