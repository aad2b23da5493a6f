package com.velnevio.mydefaultpname.attendees;

import android.view.View;

/**
 * Hands the send button's click, with its view, to the profile activity.
 */
final class SendClickListener implements View.OnClickListener {

	private final AttendeeProfileActivity activity;

	SendClickListener(AttendeeProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendInfo(v);
	}
}
