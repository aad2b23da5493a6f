package com.velnevio.mydefaultpname.launchers;

import com.velnevio.mydefaultpname.activities.login.LoginActivity;
import com.velnevio.mydefaultpname.base.BaseActivity;

/**
 * Opens the event code screen, where the user enters the code of the event to open, with its access.
 */
public final class AccessLauncher {

	private final BaseActivity activity;

	public AccessLauncher(BaseActivity activity) {
		this.activity = activity;
	}

	public void launch() {
		// Started from the given activity, which stays beneath the new screen.
		activity.startActivity(LoginActivity.createIntent(activity, LoginActivity.EVENT_CODE));
	}
}
