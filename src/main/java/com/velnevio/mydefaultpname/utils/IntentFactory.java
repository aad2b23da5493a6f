package com.velnevio.mydefaultpname.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.activities.login.LoginActivity;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.database.DatabaseHelper;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * Picks the screen the app goes on to from the user's state.
 */
public final class IntentFactory {

	private IntentFactory() {
	}

	/** The stored settings of this device; the first call stores the defaults. */
	public static SettingsInfo loadSettings(Context context) {
		DatabaseHelper helper = DatabaseHelper.getHelper(context);
		try {
			Dao<SettingsInfo, Integer> dao = helper.getDaoFor(SettingsInfo.class);
			SettingsInfo settings = dao.queryForFirst(dao.queryBuilder().prepare());
			if (settings == null) {
				settings = new SettingsInfo();
				dao.create(settings);
			}
			return settings;
		} catch (SQLException e) {
			Crashlytics.logException(e);
			return new SettingsInfo();
		} finally {
			helper.close();
		}
	}

	/** After the splash: the login flow for a user not logged in, else the app. */
	public static Intent createIntent(Activity activity, AccountDetails account, SettingsInfo settings) {
		AppInfo app = EventScribeApplication.getAppInfo();
		if (!app.isLoggedIn()) {
			return LoginActivity.createIntent(activity, LoginActivity.EVENT_CODE);
		}
		return createNextIntent(activity, account, settings);
	}

	public static Intent createNextIntent(Activity activity, AccountDetails account, SettingsInfo settings) {
		return new Intent().setClassName(activity, "com.velnevio.mydefaultpname.home.BrickWallActivity");
	}
}
