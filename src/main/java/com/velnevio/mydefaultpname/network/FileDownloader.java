package com.velnevio.mydefaultpname.network;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.remote.http.NetworkClient;
import com.crashlytics.android.Crashlytics;

import java.util.Map;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Downloads the app's feeds and files.
 */
public final class FileDownloader {

	public FileDownloader(Context context, Conference conference) {
	}

	public static void fetch(String url, DefaultHandler handler) throws Exception {
		NetworkClient.parse(url, handler);
	}

	public static void download(String url, DefaultHandler handler) throws Exception {
		fetch(url, handler);
	}

	/** Fetches each pending feed into its handler; a feed that fails is left for the next time. */
	public void download(Map<String, DefaultHandler> pending) {
		for (Map.Entry<String, DefaultHandler> feed : pending.entrySet()) {
			try {
				fetch(feed.getKey(), feed.getValue());
			} catch (Exception e) {
				Crashlytics.logException(e);
			}
		}
	}
}
