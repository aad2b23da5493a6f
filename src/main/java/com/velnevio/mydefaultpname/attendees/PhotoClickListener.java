package com.velnevio.mydefaultpname.attendees;

import android.view.View;

/** The user's photo offers to delete it, or to take or choose another. */
final class PhotoClickListener implements View.OnClickListener {

	private final AttendeeProfileActivity activity;

	PhotoClickListener(AttendeeProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// true: a photo exists, so delete is offered as the first option.
		activity.showPhotoOptions(true);
	}
}
