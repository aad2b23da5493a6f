package com.velnevio.mydefaultpname.booths;

import android.content.Intent;

import com.velnevio.mydefaultpname.SendExhibitorInfoActivity;
import com.velnevio.mydefaultpname.menu.actions.MenuActionListener;

/** The booth's own menu action: "sendInfo" sends my contact information to the exhibitor. */
final class BoothMenuListener implements MenuActionListener {

	final BoothDisplayActivity activity;

	BoothMenuListener(BoothDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuAction(String action) {
		if (!action.equals("sendInfo")) {
			// False leaves other actions to other listeners.
			return false;
		}
		// The next screen is told the exhibitor by its companyID.
		activity.startActivity(new Intent(activity, SendExhibitorInfoActivity.class).putExtra("companyID", activity.booth.getCompanyID()));
		return true;
	}
}
