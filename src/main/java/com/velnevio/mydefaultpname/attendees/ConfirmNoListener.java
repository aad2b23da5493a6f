package com.velnevio.mydefaultpname.attendees;

import android.content.DialogInterface;

/**
 * The confirmation's No only closes the dialog; the profile stays open.
 */
final class ConfirmNoListener implements DialogInterface.OnClickListener {

	ConfirmNoListener(AttendeeProfileActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
