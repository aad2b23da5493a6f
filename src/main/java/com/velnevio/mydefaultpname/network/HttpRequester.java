package com.velnevio.mydefaultpname.network;

import com.velnevio.mydefaultpname.remote.http.NetworkClient;
import com.crashlytics.android.Crashlytics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

/**
 * Sends the app's plain GET requests to the event's servers.
 */
public final class HttpRequester {

	private HttpRequester() {
	}

	/** Sends the request with the app's request key; true when the server accepted it. */
	public static boolean sendRequest(String url, String key) {
		try {
			HttpURLConnection connection = NetworkClient.open(url);
			try {
				connection.setRequestProperty("RequestKey", key);
				// Only 200 counts as accepted; any other status, even another 2xx, gives false.
				return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			// A network failure is logged and read as a refusal.
			Crashlytics.logException(e);
			return false;
		}
	}

	/** True when the server accepts the request and answers with the expected text. */
	public static boolean responseMatches(String url, String expected) {
		try {
			HttpURLConnection connection = NetworkClient.open(url);
			try {
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return false;
				}
				// Line breaks are dropped and the body is trimmed before the comparison, so a body
				// of "OK\n" matches "OK".
				BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
				StringBuilder body = new StringBuilder();
				for (String line; (line = in.readLine()) != null; ) {
					body.append(line);
				}
				return expected.equals(body.toString().trim());
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			Crashlytics.logException(e);
			return false;
		}
	}
}
