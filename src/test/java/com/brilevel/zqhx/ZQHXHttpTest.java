/*
 * Checks ZQHXHttp.send against a local HTTP server. The form parameters must arrive in the request
 * body URL-encoded as UTF-8. The callback must run on the main looper's thread, with the response
 * body, or with null when the server answers 500. Because the callback is posted to the main
 * looper, the helper polls and idles that looper until the callback has run.
 */
package com.brilevel.zqhx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ZQHXHttp posts the form and hands the body to the callback on the UI thread. */
@RunWith(RobolectricTestRunner.class)
public class ZQHXHttpTest {
	private HttpServer server;
	private String url;
	private final AtomicReference<String> form = new AtomicReference<String>();

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which is read back into url after start.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			form.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			byte[] body = "paid".getBytes(StandardCharsets.UTF_8);
			// The path /fail gets status 500 and every other path 200; the body is "paid" either
			// way.
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/fail") ? 500 : 200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/** Sends the form and waits for the callback, idling the UI thread; gives the callback's thread. */
	private Thread send(String address, AtomicReference<String> result) throws Exception {
		AtomicReference<Thread> thread = new AtomicReference<Thread>();
		NameValuePair[] params = { new BasicNameValuePair("order", "o1"), new BasicNameValuePair("name", "水晶") };
		new ZQHXHttp().send(address, Arrays.asList(params), r -> {
			result.set(r);
			thread.set(Thread.currentThread());
		});
		// Up to 100 rounds of 50 ms, about five seconds; each round idles the main looper so that
		// a callback posted there can run.
		for (int i = 0; i < 100 && thread.get() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return thread.get();
	}

	@Test
	public void postsTheFormAndGivesTheBodyOnTheUiThread() throws Exception {
		AtomicReference<String> result = new AtomicReference<String>();
		assertSame(Looper.getMainLooper().getThread(), send(url + "/pay", result));
		assertEquals("paid", result.get());
		// The non-ASCII value is percent-encoded from its UTF-8 bytes.
		assertEquals("order=o1&name=%E6%B0%B4%E6%99%B6", form.get());

		// Preset to a non-null value, so the null check below shows the callback ran and passed
		// null for the 500 reply.
		result.set("unset");
		assertSame(Looper.getMainLooper().getThread(), send(url + "/fail", result));
		assertNull(result.get());
	}
}
