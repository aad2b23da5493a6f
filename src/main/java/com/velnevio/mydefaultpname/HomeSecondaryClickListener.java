/*
 * Click handler for a home screen view that opens the people screen through the home activity.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

final class HomeSecondaryClickListener implements View.OnClickListener {

	final HomeActivity activity;
	
	HomeSecondaryClickListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.openPeople();
	}
	
}
