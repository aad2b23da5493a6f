package com.velnevio.mydefaultpname.navigation;

import android.app.Activity;
import android.content.Intent;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.activities.login.LoginActivity;
import com.velnevio.mydefaultpname.utils.IntentFactory;

/**
 * Where the login flow goes next.
 */
public final class Navigator {

	private Navigator() {
	}

	/** An event without accounts: straight on to the app. */
	public static Intent getOpenAccessIntent(Activity activity) {
		// An event without accounts goes where a login would lead, so IntentFactory's choice from
		// the stored account and settings decides both paths.
		return getPostLoginIntent(activity);
	}

	public static Intent getAccountLoginIntent(Activity activity) {
		// Opens the login screen in its account-creation mode.
		return LoginActivity.createIntent(activity, LoginActivity.CREATE_ACCOUNT);
	}

	public static Intent getPostLoginIntent(Activity activity) {
		return IntentFactory.createNextIntent(activity, EventScribeApplication.getAccountDetails(),
				EventScribeApplication.getSettingsInfo());
	}
}
