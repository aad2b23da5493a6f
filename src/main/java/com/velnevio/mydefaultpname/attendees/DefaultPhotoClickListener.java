package com.velnevio.mydefaultpname.attendees;

import android.view.View;

/** The default photo offers to take or choose one. */
final class DefaultPhotoClickListener implements View.OnClickListener {

	private final AttendeeProfileActivity activity;

	DefaultPhotoClickListener(AttendeeProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// false: no photo yet, so the options lack the delete entry.
		activity.showPhotoOptions(false);
	}
}
