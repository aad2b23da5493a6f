package com.velnevio.mydefaultpname.activities.login;

import android.app.Activity;
import android.os.Bundle;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.DatabaseHelper;
import com.crashlytics.android.Crashlytics;

import java.lang.reflect.Method;

import de.greenrobot.event.EventBus;

/**
 * A screen of the login flow, shown by {@link LoginActivity}. A screen with onEvent methods
 * receives the EventBus's events while it is shown.
 */
public abstract class BaseLoginScreen {

	protected final Activity activity;
	protected boolean subScreen = false;

	private DatabaseHelper databaseHelper = null;

	public BaseLoginScreen(Activity activity) {
		this.activity = activity;
	}

	public void onCreate(Bundle savedInstanceState) {
		// Registers only if a public onEvent method exists, inherited ones included. EventBus will
		// not register a subscriber without one.
		for (Method method : getClass().getMethods()) {
			if (method.getName().equals("onEvent")) {
				EventBus.getDefault().register(this);
				return;
			}
		}
	}

	public void onDestroy() {
		// Only unregisters when registered, so screens without onEvent pass here too.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		if (databaseHelper != null) {
			databaseHelper.close();
		}
	}

	public AppInfo getAppInfo() {
		return EventScribeApplication.getAppInfo();
	}

	/** The loaded event. */
	public Conference getSettings() {
		// Looked up by the eventID of the application's app info.
		return Conference.getConference(getAppInfo().getEventID());
	}

	public DatabaseHelper getDatabaseHelper() {
		// Created on first use; onDestroy closes it.
		if (databaseHelper == null) {
			databaseHelper = DatabaseHelper.getHelper(activity);
		}
		return databaseHelper;
	}

	public void onDatabaseError() {
		Crashlytics.log("The login could not be stored.");
	}
}
