package com.velnevio.mydefaultpname.utils;

import com.velnevio.mydefaultpname.remote.http.NetworkClient;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Posts forms to the event's servers. A form with an image sends its fields in the query and the JPEG
 * as the body; the others send the fields as the body.
 */
public final class HttpPoster {

	private HttpPoster() {
	}

	/** True when the server took the post; a timeout of 0 keeps the default. */
	public static boolean post(String url, Map<String, String> params, InputStream image, int timeout) {
		try {
			String form = encode(params);
			// With an image, the form goes in the query, joined with "&" when the URL already has
			// a "?".
			HttpURLConnection connection = NetworkClient.open(image == null ? url : url + (url.contains("?") ? "&" : "?") + form);
			try {
				// The read timeout is in milliseconds.
				if (timeout > 0) {
					connection.setReadTimeout(timeout);
				}
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", image == null ? "application/x-www-form-urlencoded" : "image/jpeg");
				OutputStream out = connection.getOutputStream();
				if (image == null) {
					out.write(form.getBytes("UTF-8"));
				} else {
					byte[] buffer = new byte[8192];
					for (int n; (n = image.read(buffer)) > 0; ) {
						out.write(buffer, 0, n);
					}
				}
				// The body must be written and closed before the response code is read.
				out.close();
				// Only 200 counts as taken; other success codes give false.
				return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			// Network failures are logged and returned as false, never thrown.
			Crashlytics.logException(e);
			return false;
		}
	}

	public static boolean post(String url, Map<String, String> params) {
		return post(url, params, null, 0);
	}

	private static String encode(Map<String, String> params) throws UnsupportedEncodingException {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			// "&" goes only between pairs. Keys and values are percent-encoded as UTF-8.
			form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
					.append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
		}
		return form.toString();
	}
}
