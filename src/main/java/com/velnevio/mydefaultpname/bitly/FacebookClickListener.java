package com.velnevio.mydefaultpname.bitly;

import android.content.Intent;
import android.view.View;

/**
 * Shares the item's Facebook text, with its image when it has one for Facebook.
 */
final class FacebookClickListener implements View.OnClickListener {

	FacebookClickListener(ShareableActivity activity) {
		shareActivity = activity;
	}

	final ShareableActivity shareActivity;

	@Override
	public void onClick(View v) {
		Intent post = new Intent(Intent.ACTION_SEND).setType(shareActivity.shareable.hasFacebookImage() ? "image/*" : "text/plain");
		ShareableActivity.share(shareActivity, shareActivity.shareable.getFacebookExtra(), post, "Share on Facebook", true);
	}
}
