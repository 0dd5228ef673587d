/*
 * Stand-in for the tracker server that the app calls (https://.../GPSPhoneTracker/gps/?act=...), which
 * can't be had here. It keeps the registered phones in memory and answers in the XML that the app reads.
 * It sends no mail: it prints each new phone's verification link instead.
 * It speaks only HTTPS, reached as a proxy: it takes the client's CONNECT for the app's host names and
 * answers over TLS with a certificate for them. The key and certificate are made by keytool into the
 * given PKCS12 file (password "tracker") unless it is there already; clients trust that file.
 * Start: java stubs/tracker/TrackerServer.java PORT KEYSTORE; the app reaches it through the JVM's
 * https.proxyHost=127.0.0.1, https.proxyPort=PORT, javax.net.ssl.trustStore=KEYSTORE and
 * javax.net.ssl.trustStorePassword=tracker.
 */
package tracker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class TrackerServer {
	public static final String PASSWORD = "tracker";

	private static class Phone {
		String number, latitude = "", longitude = "";
		boolean verified;
	}

	private final Map<String, Phone> byKey = new HashMap<>();
	private final ServerSocket server;
	private final KeyManager[] keys;

	public TrackerServer(int port, File keyStore) throws Exception {
		if (!keyStore.exists() && new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
				"-keystore", keyStore.getPath(), "-storetype", "PKCS12", "-storepass", PASSWORD, "-alias", "tracker",
				"-keyalg", "EC", "-validity", "3650", "-dname", "CN=apps.tracker.example",
				"-ext", "SAN=dns:apps.tracker.example,dns:apps.tracker-server.example").inheritIO().start().waitFor() != 0) {
			throw new IOException("keytool could not make " + keyStore);
		}
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keyStore)) {
			store.load(in, PASSWORD.toCharArray());
		}
		KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		managers.init(store, PASSWORD.toCharArray());
		keys = managers.getKeyManagers();
		server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		new Thread(() -> {
			while (!server.isClosed()) {
				try {
					Socket client = server.accept();
					new Thread(() -> serve(client)).start();
				} catch (IOException closed) {
				}
			}
		}).start();
	}

	public static void main(String[] args) throws Exception {
		System.out.println("Tracker stand-in on 127.0.0.1:"
				+ new TrackerServer(Integer.parseInt(args[0]), new File(args[1])).port() + ", key store " + args[1]);
	}

	public int port() {
		return server.getLocalPort();
	}

	public void stop() throws IOException {
		server.close();
	}

	/** Tunnels a CONNECT into TLS and answers the one GET sent through it; anything else is refused. */
	private void serve(Socket client) {
		try (Socket plain = client) {
			if (!head(plain.getInputStream()).startsWith("CONNECT ")) {
				plain.getOutputStream().write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				return;
			}
			plain.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
			// Made now, so that it comes from the security provider that its client uses.
			SSLContext tls = SSLContext.getInstance("TLS");
			tls.init(keys, null, null);
			try (SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(plain, null, plain.getPort(), true)) {
				secure.setUseClientMode(false);
				String target = head(secure.getInputStream()).split(" ")[1];
				String answer = answer(query(target));
				System.out.println(target + " -> " + answer);
				byte[] body = answer.getBytes(StandardCharsets.UTF_8);
				OutputStream out = secure.getOutputStream();
				out.write(("HTTP/1.1 200 OK\r\nContent-Type: text/xml; charset=utf-8\r\nContent-Length: " + body.length
						+ "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
				out.write(body);
				out.flush();
			}
		} catch (IOException | GeneralSecurityException | RuntimeException e) {
			System.out.println("Connection dropped: " + e);
		}
	}

	/** The request line and headers, up to the blank line, read byte by byte so none of what follows is taken. */
	private static String head(InputStream in) throws IOException {
		ByteArrayOutputStream head = new ByteArrayOutputStream();
		while (!new String(head.toByteArray(), StandardCharsets.US_ASCII).endsWith("\r\n\r\n")) {
			int b = in.read();
			if (b < 0) {
				throw new IOException("closed before the end of the request");
			}
			head.write(b);
		}
		return new String(head.toByteArray(), StandardCharsets.US_ASCII);
	}

	private static Map<String, String> query(String target) throws IOException {
		Map<String, String> query = new HashMap<>();
		int mark = target.indexOf('?');
		for (String pair : mark < 0 ? new String[0] : target.substring(mark + 1).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return query;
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
					+ ": https://apps.tracker-server.example/GPSPhoneTracker/gps/?act=confirm&authkey=" + key);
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
