package com.velnevio.mydefaultpname;

import android.view.View;

final class HomeSecondaryClickListener implements View.OnClickListener {

	final HomeActivity activity;
	
	HomeSecondaryClickListener(HomeActivity a) {
		activity = a;
	}
	
	@Override
	public final void onClick(View v) {
		activity.openPeople();
	}
	
}
