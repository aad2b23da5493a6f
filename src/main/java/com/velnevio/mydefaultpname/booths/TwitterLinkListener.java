package com.velnevio.mydefaultpname.booths;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.NavigationHelper;

/** Opens the exhibitor's Twitter page. */
final class TwitterLinkListener implements View.OnClickListener {

	final BoothDisplayActivity activity;

	TwitterLinkListener(BoothDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The booth is read at click time, so this follows whichever booth the activity holds
		// then.
		NavigationHelper.openSocialPage(activity, activity.booth.getCompanyTwitter());
	}
}
