package com.velnevio.mydefaultpname.attendees;

import android.content.DialogInterface;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;

/** Cancelling the profile turns sharing off, for the account and its app user, then leaves. */
final class ConfirmYesListener implements DialogInterface.OnClickListener {

	private final AttendeeProfileActivity activity;

	ConfirmYesListener(AttendeeProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AccountDetails account = EventScribeApplication.getAccountDetails();
		account.setAccountShareFlag("0");
		AppUserDao users = new AppUserDao(activity.getApplicationContext(), activity.getConference());
		// With no app user row for this account and event, only the account's flag changes before
		// the activity leaves.
		AppUser user = users.findByAccountId(account.getAccountID());
		if (user != null) {
			user.setShareStatus("0");
			users.update(user);
		}
		// Closed before leaving, whether or not a row was found.
		users.close();
		activity.finishAndNavigate();
	}
}
