package com.velnevio.mydefaultpname.network;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.remote.http.NetworkClient;
import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Downloads the app's feeds and files.
 */
public final class FileDownloader {

	public FileDownloader(Context context, Conference conference) {
	}

	public static void download(String url, DefaultHandler handler) throws Exception {
		NetworkClient.parse(url, handler);
	}

	/** Saves the file at the URL to the path; a file that can't be had is left for the next time. */
	public static void download(String url, String path) {
		File file = new File(path);
		// The data is written under a .part name and renamed only when the copy is complete, so an
		// interrupted copy never leaves half a file at the path.
		File part = new File(path + ".part");
		// The path must have a parent folder; it is created when missing.
		file.getParentFile().mkdirs();
		try {
			HttpURLConnection connection = NetworkClient.open(url);
			try (InputStream in = connection.getInputStream()) {
				Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
			} finally {
				// Runs whether or not the copy finished.
				connection.disconnect();
			}
			if (!part.renameTo(file)) {
				throw new IOException("Could not save " + file);
			}
		} catch (IOException e) {
			// Any failure drops the partial file and is only logged; the caller is not told.
			part.delete();
			Crashlytics.logException(e);
		}
	}

	/** Fetches each pending feed into its handler; a feed that fails is left for the next time. */
	public void download(Map<String, DefaultHandler> pending) {
		for (Map.Entry<String, DefaultHandler> feed : pending.entrySet()) {
			try {
				download(feed.getKey(), feed.getValue());
			} catch (Exception e) {
				// A failing feed is logged, and the loop goes on with the rest.
				Crashlytics.logException(e);
			}
		}
	}
}
