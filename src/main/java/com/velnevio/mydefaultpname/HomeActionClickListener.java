/*
 * Click handler for a home screen view that opens the schedule screen through the home activity.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

final class HomeActionClickListener implements View.OnClickListener {

	final HomeActivity activity;
	
	HomeActionClickListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.openSchedule();
	}
	
}
