package com.velnevio.mydefaultpname.launchers;

import android.content.Intent;

import com.velnevio.mydefaultpname.ContainerSelectActivity;
import com.velnevio.mydefaultpname.base.BaseActivity;

/**
 * Opens the container's list of events, to go to another event.
 */
public final class ConferenceLauncher {

	private final BaseActivity activity;

	public ConferenceLauncher(BaseActivity activity) {
		this.activity = activity;
	}

	public void launch() {
		// Started from the given activity, which stays beneath the new screen.
		activity.startActivity(new Intent(activity, ContainerSelectActivity.class));
	}
}
