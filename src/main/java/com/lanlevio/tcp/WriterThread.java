package com.lanlevio.tcp;

import com.lanlevio.tcp.packet.PacketFactory;
import com.lanlevio.tcp.packet.PacketSender;

import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedList;

/**
 * Writes queued packets, in order, to the client's output stream.
 */
final class WriterThread extends Thread {
	volatile boolean stopped;
	private final OutputStream out;
	private final LinkedList<PacketFactory> queue = new LinkedList<PacketFactory>();

	WriterThread(TcpClient client) {
		super("tcp-writer");
		this.out = client.outputStream;
	}

	/** Packets left waiting while no connection was up go out first. */
	void startRunning() {
		// Added before the thread starts, so these go out ahead of anything addPacket queues
		// later.
		queue.addAll(PacketSender.takeAll());
		start();
	}

	void addPacket(PacketFactory packet) {
		synchronized(queue) {
			queue.add(packet);
			// Wakes the single writer if it is waiting on an empty queue.
			queue.notify();
		}
	}

	/**
	 * Without cleanup the packets already queued (the disconnect packet among them) are written
	 * before this returns, so the socket may be closed after it; with cleanup they are dropped.
	 */
	void stopRunning(boolean shouldCleanup) {
		synchronized(queue) {
			// Set under the lock, so the wait loop cannot miss it between its check and wait().
			stopped = true;
			if(shouldCleanup) {
				queue.clear();
			}
			queue.notify();
		}
		try {
			// Waits at most 3 seconds. On timeout it returns with packets possibly still unsent.
			join(3000);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	@Override
	public void run() {
		while(true) {
			PacketFactory packet;
			synchronized(queue) {
				// The loop re-checks after each wake-up and leaves only with a packet or once
				// stopped.
				while(queue.isEmpty() && !stopped) {
					try {
						queue.wait();
					} catch (InterruptedException e) {
						return;
					}
				}
				// Stopped and empty ends the thread. Stopped with packets left keeps writing them.
				if(queue.isEmpty()) {
					return;
				}
				packet = queue.removeFirst();
			}
			try {
				// Written outside the lock, so addPacket never waits on the socket.
				out.write(packet.toBytes());
				out.flush();
			} catch (IOException e) {
				// A failed write ends the thread; packets still queued are not sent.
				stopped = true;
				return;
			}
		}
	}
}
