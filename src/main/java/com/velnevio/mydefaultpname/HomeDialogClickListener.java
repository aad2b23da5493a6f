/*
 * Click handler for a home screen view that hands the home activity to the navigation helper to
 * open its dialog.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.NavigationHelper;

final class HomeDialogClickListener implements View.OnClickListener {
	
	final HomeActivity activity;
	
	HomeDialogClickListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		NavigationHelper.openDialog(activity);
	}

}
