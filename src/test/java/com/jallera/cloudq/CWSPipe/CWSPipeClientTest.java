/*
 * Integration test that starts an in-memory Moquette broker on a fixed local port and checks that
 * each Paho event reaches the pipe listener and callback. Both record strings, tagged with the
 * user context, into one shared queue, and expect drains that queue unordered. The steps run in a
 * fixed order: a connect before the broker exists, then connect, subscribe, publish, unsubscribe,
 * and finally a second client that reuses the same client id.
 */
package com.jallera.cloudq.CWSPipe;

import static org.junit.Assert.assertEquals;

import java.util.*;
import java.util.concurrent.*;

import org.eclipse.paho.client.mqttv3.*;
import org.junit.Test;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

public class CWSPipeClientTest {
	final BlockingQueue<String> events = new LinkedBlockingQueue<>();

	final CWSPipeActionListener listener = new CWSPipeActionListener() {
		@Override
		public void onActionSuccess(ICWSPipeToken token) {
			events.add("ok " + token.getUserContext());
		}

		@Override
		public void onActionFailure(ICWSPipeToken token, Throwable throwable) {
			events.add("failed " + token.getUserContext());
		}
	};

	final CWSPipeCallback callback = new CWSPipeCallback() {
		@Override
		public void pipeConnectionLost(Throwable cause) {
			events.add("lost");
		}

		@Override
		public void pipeMessageArrived(String topic, byte[] message) {
			events.add(topic + " " + new String(message));
		}

		@Override
		public void pipeDeliveryComplete(ICWSDeliveryToken token) {
			events.add("delivered");
		}
	};

	/**
	 * Takes one event per expected string, waiting up to ten seconds each; a timeout adds null and
	 * fails the comparison. Sets ignore the order of concurrent events, but they also merge
	 * duplicates.
	 */
	void expect(String... expected) throws InterruptedException {
		Set<String> got = new HashSet<>();
		for (String e : expected)
			got.add(events.poll(10, TimeUnit.SECONDS));
		assertEquals(new HashSet<>(Arrays.asList(expected)), got);
	}

	@Test
	public void handsPahoEventsOnWithPipeTokens() throws Exception {
		String uri = "tcp://127.0.0.1:18831";
		CWSPipeClient client = new CWSPipeClient(uri, "pipe");
		client.setCallback(callback);
		// No broker is listening yet, so this connect reports failure with context "c".
		client.connect(new CWSPipeConnectOption(), "c", listener);
		expect("failed c");
		Properties properties = new Properties();
		properties.setProperty("host", "127.0.0.1");
		properties.setProperty("port", "18831");
		Server server = new Server();
		server.startServer(new MemoryConfig(properties));
		try {
			client.connect(new CWSPipeConnectOption(), "c", listener);
			expect("ok c");
			client.subscribe("t", 1, "s", listener);
			expect("ok s");
			client.publish("t", new CWSPipeMessage("hi".getBytes()), "p", listener);
			// Publishing to the client's own subscribed topic yields the publish acknowledgement,
			// the message and the delivery callback, in any order.
			expect("ok p", "t hi", "delivered");
			client.unsubscribe("t", "u", listener);
			expect("ok u");
			// Reusing the client id "pipe" makes the broker drop the first client, so its callback
			// records "lost".
			CWSPipeClient other = new CWSPipeClient(uri, "pipe");
			other.connect(new CWSPipeConnectOption(), "o", listener);
			expect("ok o", "lost");
			other.disconnect("d", listener);
			expect("ok d");
		} finally {
			// Stops the broker even when an assertion fails.
			server.stopServer();
		}
	}
}
