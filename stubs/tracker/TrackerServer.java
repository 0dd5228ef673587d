/*
 * Stand-in for the tracker server that the app calls (.../GPSPhoneTracker/gps/?act=...), which can't
 * be had here. It keeps the registered phones in memory and answers in the XML that the app reads.
 * It sends no mail: it prints each new phone's verification link instead.
 * Start: java stubs/tracker/TrackerServer.java PORT; the app reaches it through the JVM's
 * http.proxyHost=127.0.0.1 and http.proxyPort=PORT.
 */
package tracker;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class TrackerServer {
	private static class Phone {
		String number, latitude = "", longitude = "";
		boolean verified;
	}

	private final Map<String, Phone> byKey = new HashMap<>();
	private final HttpServer server;

	public TrackerServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static void main(String[] args) throws IOException {
		System.out.println("Tracker stand-in on 127.0.0.1:" + new TrackerServer(Integer.parseInt(args[0])).port());
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		String answer = answer(query);
		System.out.println(exchange.getRequestURI() + " -> " + answer);
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private synchronized String answer(Map<String, String> query) {
		Phone caller = byKey.get(query.get("authkey"));
		String number = query.get("phoneno");
		switch (String.valueOf(query.get("act"))) {
		case "new":
			byKey.values().removeIf(phone -> phone.number.equals(number));
			Phone phone = new Phone();
			phone.number = number;
			String key = UUID.randomUUID().toString().replace("-", "");
			byKey.put(key, phone);
			System.out.println("Verification link for " + query.get("email")
					+ ": http://apps.tracker-server.example/GPSPhoneTracker/gps/?act=confirm&authkey=" + key);
			return "<GPS><authkey>" + key + "</authkey></GPS>";
		case "confirm":
			if (caller != null) {
				caller.verified = true;
			}
			return "<verified>" + (caller != null ? 1 : 0) + "</verified>";
		case "verify":
			return "<verified>" + (caller != null && caller.verified ? 1 : 0) + "</verified>";
		case "update":
			if (caller == null) {
				return "<GPS><status>0</status></GPS>";
			}
			caller.latitude = query.get("latitude");
			caller.longitude = query.get("longitude");
			return "<GPS><status>1</status></GPS>";
		case "find":
			Phone found = null;
			for (Phone known : byKey.values()) {
				if (caller != null && known.number.equals(number)) {
					found = known;
				}
			}
			return "<GPS><latitude>" + (found == null ? "" : found.latitude) + "</latitude><longitude>"
					+ (found == null ? "" : found.longitude) + "</longitude></GPS>";
		default:
			return "<GPS><error>unknown act</error></GPS>";
		}
	}
}
