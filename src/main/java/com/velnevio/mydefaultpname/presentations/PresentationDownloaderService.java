package com.velnevio.mydefaultpname.presentations;

import android.app.IntentService;
import android.content.Intent;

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
		Conference conference = Conference.getConference(intent.getStringExtra("eventId"));
		try {
			FileDownloader.fetch(String.format(FEED_URL, conference.getEventId(), conference.getClientId()),
					new PresentationXmlHandler(this, conference));
		} catch (Exception e) {
			Crashlytics.logException(e);
		}
	}
}
