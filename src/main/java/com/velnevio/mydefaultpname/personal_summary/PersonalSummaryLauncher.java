package com.velnevio.mydefaultpname.personal_summary;

import android.app.Activity;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.utils.EmailUtils;

/** The user's personal summary of the event (notes, bookmarks) on the notes site. */
public final class PersonalSummaryLauncher {

	static final String SUMMARY_URL = "https://www.notes.example/app/notes/summarylauncher.asp?AccountKey=%s&AccountEventID=%s&AccountClientID=%s";

	/** E-mails the link to the summary to the account's address. */
	public static void sendSummaryLink(Activity activity, Conference conference) {
		AccountDetails account = conference.getAccount();
		// The URL takes the key, then the account's event ID, then its client ID. The conference
		// must have an account.
		String url = String.format(SUMMARY_URL, account.getAccountKey(), account.getAccountEventID(), account.getAccountClientID());
		// The body carries the link as an HTML anchor whose text is the URL. It goes only to the
		// account's own e-mail address.
		EmailUtils.sendEmail(activity, "Personal Summary - " + conference.getApp().getEventName(),
				String.format("Your personal summary: <a href=\"%s\">%s</a>", url, url), new String[] { account.getAccountEmail() });
	}
}
