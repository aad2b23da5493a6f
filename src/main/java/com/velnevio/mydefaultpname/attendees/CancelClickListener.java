package com.velnevio.mydefaultpname.attendees;

import android.view.View;

/**
 * Hands the cancel button's click, with its view, to the profile activity.
 */
final class CancelClickListener implements View.OnClickListener {

	private final AttendeeProfileActivity activity;

	CancelClickListener(AttendeeProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.cancel(v);
	}
}
