package com.velnevio.mydefaultpname.presentations;

import android.app.IntentService;
import android.content.Intent;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDao;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.network.FileDownloader;
import com.crashlytics.android.Crashlytics;

/**
 * Downloads the event's presentations, speakers, schedule, sessions and sponsors (extra eventId); a feed that
 * can't be had leaves the stored ones.
 */
public class PresentationDownloaderService extends IntentService {

	static final String FEED_URL = "https://www.conference-app.example/app/presentations/presentations2016-01.asp?EventID=%s&ClientID=%s";

	public PresentationDownloaderService() {
		super("PresentationDownloaderService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// IntentService runs the intents one at a time on a worker thread, so the download never
		// blocks the screen.
		Conference conference = Conference.getConference(intent.getStringExtra("eventId"));
		try {
			FileDownloader.download(String.format(FEED_URL, conference.getEventId(), conference.getClientId()),
					new PresentationXmlHandler(this, conference));
		} catch (Exception e) {
			// Any failure ends here without setting the flag, so the stored rows and the flag stay
			// as they were.
			Crashlytics.logException(e);
			return;
		}
		// Reached only after the feed was parsed and stored.
		AccountDetails account = conference.getAccount();
		if (account != null) {
			account.setEventInfoDownloaded(true);
			AccountDao accountDao = new AccountDao(this);
			accountDao.save(account);
			accountDao.close();
			EventScribeApplication.setAccountDetails(null); // the app's account is read again, with the flag
		}
	}
}
