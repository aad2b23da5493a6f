package com.velnevio.mydefaultpname.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;

/** Hands an e-mail to the device's mail apps. */
public final class EmailUtils {

	private EmailUtils() {
	}

	public static void sendEmail(Activity activity, String subject, String htmlBody, String[] to) {
		// The HTML body goes in as styled text. The "to" array holds the recipients' addresses.
		Intent email = new Intent(Intent.ACTION_SEND).setType("text/html").putExtra(Intent.EXTRA_EMAIL, to)
				.putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, Html.fromHtml(htmlBody));
		// The chooser is titled with the subject.
		activity.startActivity(Intent.createChooser(email, subject));
	}
}
