/*
 * Click handler that opens the event website, read from the home activity's app info at click
 * time, through the navigation helper.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.NavigationHelper;

final class HomeWebsiteClickListener implements View.OnClickListener {

	final HomeActivity activity;

	HomeWebsiteClickListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		NavigationHelper.launchInternet(activity, activity.getAppInfo().getEventWebsite());
	}
	
}
