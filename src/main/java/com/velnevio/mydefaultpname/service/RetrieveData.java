package com.velnevio.mydefaultpname.service;

import android.app.IntentService;
import android.content.Intent;

/**
 * Downloads the event's data of the type in "downloadTypeExtra" (3: the account) for "eventId". The
 * downloads themselves belong to the background sync; here the service only takes the request.
 */
public class RetrieveData extends IntentService {

	public RetrieveData() {
		super("RetrieveData");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
	}
}
