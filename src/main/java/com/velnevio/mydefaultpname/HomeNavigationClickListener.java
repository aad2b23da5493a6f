/*
 * Click handler for a home screen view that asks the navigation helper to open the navigation for
 * the home activity.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.NavigationHelper;

final class HomeNavigationClickListener implements View.OnClickListener {
	
	final HomeActivity activity;
	
	HomeNavigationClickListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		NavigationHelper.openNavigation(activity);
	}

}
