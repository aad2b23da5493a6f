package com.velnevio.mydefaultpname.remote.http;

import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Opens every URL the app reaches. The system property "event.server" (unset on a phone)
 * replaces the scheme and host of each URL with its own, such as http://127.0.0.1:8080.
 */
public final class NetworkClient {

	private static final NetworkClient instance = new NetworkClient();

	private NetworkClient() {
	}

	public static NetworkClient getInstance() {
		return instance;
	}

	/**
	 * Returns the one shared client whatever URL is passed.
	 */
	public NetworkClient getLoader(String url) {
		return this;
	}

	/** Parses the XML feed at the URL with the handler; false when it could not be had. */
	public boolean load(String url, DefaultHandler handler) {
		try {
			parse(url, handler);
			return true;
		} catch (Exception e) {
			Crashlytics.logException(e);
			return false;
		}
	}

	public static void parse(String url, DefaultHandler handler) throws Exception {
		HttpURLConnection connection = open(url);
		try {
			InputStream in = connection.getInputStream();
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// With namespace awareness on, the handler gets the namespace URI and local name of
			// prefixed elements.
			factory.setNamespaceAware(true);
			factory.newSAXParser().parse(in, handler);
		} finally {
			// Disconnects even when parsing throws.
			connection.disconnect();
		}
	}

	public static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(resolve(url)).openConnection();
		// Allows 15 s to connect and 30 s for each read, so a stalled server fails instead of
		// hanging.
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(30000);
		return connection;
	}

	/** The URL the app reaches: on the event.server when it is set. Players that stream a URL take this. */
	public static String resolve(String url) {
		String server = System.getProperty("event.server");
		if (server != null && !server.isEmpty()) {
			// The host part runs up to the first slash, so any port is swapped too and the path
			// and query stay. The server string is a regex replacement, so a $ or \ in it is read
			// as a group reference or an escape.
			url = url.replaceFirst("^https?://[^/]+", server);
		}
		return url;
	}
}
