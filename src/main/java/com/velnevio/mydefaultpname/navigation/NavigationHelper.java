package com.velnevio.mydefaultpname.navigation;

import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.EventScribeApplication;

/**
 * Opens the app's screens and starts its downloads.
 */
public final class NavigationHelper {

	private NavigationHelper() {
	}

	/** Downloads the event's data of the type again (service.RetrieveData, of the downloads issue). */
	public static void refresh(String eventId, int type) {
		Context context = EventScribeApplication.getInstance();
		context.startService(new Intent().setClassName(context, "com.velnevio.mydefaultpname.service.RetrieveData")
				.putExtra("downloadTypeExtra", type).putExtra("eventId", eventId));
	}
}
