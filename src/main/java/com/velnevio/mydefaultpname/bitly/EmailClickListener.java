package com.velnevio.mydefaultpname.bitly;

import android.content.Intent;
import android.text.Html;
import android.view.View;

/**
 * Shares the item by e-mail: its subject, and its body as formatted text.
 */
final class EmailClickListener implements View.OnClickListener {

	EmailClickListener(ShareableActivity activity) {
		shareActivity = activity;
	}

	final ShareableActivity shareActivity;

	@Override
	public void onClick(View v) {
		Intent email = new Intent(Intent.ACTION_SEND).setType("text/html");
		email.putExtra(Intent.EXTRA_SUBJECT, shareActivity.shareable.getEmailSubject());
		// The HTML body becomes styled text, so mail apps get formatting rather than tags.
		email.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(shareActivity.shareable.getEmailBody()));
		// Passes no extra text: subject and body travel in the intent itself.
		ShareableActivity.share(shareActivity, null, email, "Send e-mail", false);
	}
}
