package com.velnevio.mydefaultpname.posters;

import android.view.View;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.SingleImageActivity;
import com.velnevio.mydefaultpname.account.AccountDetails;

/** Opens the poster's image at the account's quality, to zoom. */
final class ThumbnailClickListener implements View.OnClickListener {

	/**
	 * Its poster field is read at each click, so the listener opens whichever poster the screen
	 * holds at that moment.
	 */
	private final PosterDisplayActivity activity;

	ThumbnailClickListener(PosterDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The account is read at each click, so a changed poster quality applies to the next zoom.
		AccountDetails account = EventScribeApplication.getAccountDetails();
		activity.startActivity(SingleImageActivity.createIntent(activity,
				activity.poster.getFilenameURL(account, null, null, account.getPosterQuality(), false)));
	}
}
