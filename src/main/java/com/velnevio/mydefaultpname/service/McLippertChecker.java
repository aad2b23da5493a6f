package com.velnevio.mydefaultpname.service;

import android.app.IntentService;
import android.content.Intent;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.remote.http.NetworkClient;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Keeps the device's session on the venue's network alive: asks for the keep-alive address that the loaded
 * event's config names (iNetKa), as the background sync schedules it.
 */
public class McLippertChecker extends IntentService {

	public McLippertChecker() {
		super("McLippertChecker");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			HttpURLConnection connection = NetworkClient.open(EventScribeApplication.getConfigInfo().getINetKa());
			// Asking for the response code makes the request go out; the body is never read.
			connection.getResponseCode();
			connection.disconnect();
		} catch (IOException e) {
			// A failed keep-alive is only logged, and the next scheduled run tries again.
			Crashlytics.logException(e);
		}
	}
}
