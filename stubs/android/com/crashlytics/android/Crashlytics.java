/*
 * Stand-in for Crashlytics (Fabric's crash reporting service), which cannot be had here.
 * Only the members the app calls; reports go to the device log.
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

	private static final String TAG = "Crashlytics";

	public static void logException(Throwable t) {
		Log.w(TAG, t);
	}

	public static void log(String message) {
		Log.i(TAG, message);
	}

	public static void setUserIdentifier(String identifier) {
		Log.i(TAG, "user " + identifier);
	}
}
