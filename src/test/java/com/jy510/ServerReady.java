package com.jy510;

import java.net.InetSocketAddress;
import java.net.Socket;

/** Waits (10 s at most) until the replacement server that `mvn test` starts listens on 127.0.0.1:80. */
public final class ServerReady {
	private ServerReady() {
	}

	public static void await() throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			try (Socket s = new Socket()) {
				s.connect(new InetSocketAddress("127.0.0.1", 80), 500);
				return;
			} catch (java.io.IOException e) {
				if (System.currentTimeMillis() > end) {
					throw new IllegalStateException("replacement server not listening on 127.0.0.1:80", e);
				}
				Thread.sleep(200);
			}
		}
	}
}
