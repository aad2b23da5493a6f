package com.velnevio.mydefaultpname.activities.login;

import android.app.Activity;
import android.os.Bundle;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.apps.AppInfo;

/**
 * A screen of the login flow, shown by {@link LoginActivity}.
 */
public abstract class BaseLoginScreen {

	protected final Activity activity;
	protected boolean subScreen = false;

	public BaseLoginScreen(Activity activity) {
		this.activity = activity;
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onDestroy() {
	}

	public AppInfo getAppInfo() {
		return EventScribeApplication.getAppInfo();
	}
}
