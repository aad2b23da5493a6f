package com.velnevio.mydefaultpname.bitly;

import android.view.View;

/**
 * Shares the item's tweet, with the share file when there is one.
 */
final class TweetClickListener implements View.OnClickListener {

	TweetClickListener(ShareableActivity activity) {
		shareActivity = activity;
	}

	final ShareableActivity shareActivity;

	@Override
	public void onClick(View v) {
		// Passes no intent, unlike the e-mail and Facebook shares, which build theirs.
		ShareableActivity.share(shareActivity, shareActivity.shareable.getTweetExtra(), null, "Tweet", false);
	}
}
