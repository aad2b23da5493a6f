package com.velnevio.mydefaultpname.booths;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.NavigationHelper;

/** Opens the exhibitor's Facebook page. */
final class FacebookLinkListener implements View.OnClickListener {

	final BoothDisplayActivity activity;

	FacebookLinkListener(BoothDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The booth is read at click time, so this follows whichever booth the activity holds
		// then.
		NavigationHelper.openSocialPage(activity, activity.booth.getCompanyFacebook());
	}
}
