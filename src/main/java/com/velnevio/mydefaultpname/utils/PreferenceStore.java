package com.velnevio.mydefaultpname.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velnevio.mydefaultpname.EventScribeApplication;

/**
 * The app's shared preferences.
 */
public final class PreferenceStore {

	private PreferenceStore() {
	}

	private static SharedPreferences prefs() {
		// All values share one private preferences file.
		return EventScribeApplication.getInstance().getSharedPreferences("eventscribe", Context.MODE_PRIVATE);
	}

	public static String get(String key) {
		return prefs().getString(key, null);
	}

	/** The value, or "-1" when the key has none (the home screen's intro audio checks it). */
	public static String getString(String key) {
		return prefs().getString(key, "-1");
	}

	public static void putString(String key, String value) {
		// commit writes synchronously on the calling thread.
		prefs().edit().putString(key, value).commit();
	}

	// values kept for each event, such as the attendee profile's photo ("appUserImage")

	public static boolean contains(String key, String eventId) {
		// Per-event keys are the key, "_" and the event id, for example "appUserImage_42".
		return prefs().contains(key + "_" + eventId);
	}

	public static String get(String key, String eventId) {
		return prefs().getString(key + "_" + eventId, null);
	}

	public static void put(String key, String value, String eventId) {
		prefs().edit().putString(key + "_" + eventId, value).commit();
	}

	/** Remembers the event the user is logged in to, which the app loads at its start. */
	public static void markLoggedIn(String eventId, String clientId) {
		// Both ids are written in one commit.
		prefs().edit().putString("loadedEventID", eventId).putString("loadedClientID", clientId).commit();
	}
}
