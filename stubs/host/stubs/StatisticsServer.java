package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Stand-in for the game's statistics server: a small HTTP server on this machine, at the address
 * of the manifest's STATISTICS_SERVER meta-data, that accepts RallaRaGA's POSTs and keeps and
 * prints each body.
 */
public class StatisticsServer implements HttpHandler {
	public static final int PORT = 18088;
	private static StatisticsServer running;

	private final BlockingQueue<JSONObject> received = new LinkedBlockingQueue<JSONObject>();

	/** Starts the server once for the whole run, and hands back the running one. */
	public static synchronized StatisticsServer start() throws IOException {
		if (running == null) {
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
			running = new StatisticsServer();
			server.createContext("/statistics", running);
			server.start();
		}
		return running;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		int status = 400;
		try (InputStream in = exchange.getRequestBody()) {
			String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			if ("POST".equals(exchange.getRequestMethod())) {
				received.add(new JSONObject(body));
				System.out.println("statistics server received: " + body);
				status = 200;
			}
		} catch (Exception e) {
			System.out.println("statistics server refused: " + e);
		}
		exchange.sendResponseHeaders(status, -1);
		exchange.close();
	}

	/** Forgets what was received so far. */
	public void clear() {
		received.clear();
	}

	/** The next event received within the timeout, or null. */
	public JSONObject next(long timeoutMillis) throws InterruptedException {
		return received.poll(timeoutMillis, TimeUnit.MILLISECONDS);
	}
}
