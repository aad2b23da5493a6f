package com.velnevio.mydefaultpname.home;

import android.app.IntentService;
import android.content.Intent;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.remote.http.NetworkClient;

import de.greenrobot.event.EventBus;

/**
 * Downloads the event's tile walls (extra "eventId"), their tiles and sponsor screens, then tells the home screen.
 */
public class HomeScreenDownloaderService extends IntentService {

	private static final String HOME_SCREEN_URL = "https://www.conference-app.example/app/homescreen/homeScreen2016-01.asp?EventID=%s&ClientID=%s";

	public HomeScreenDownloaderService() {
		super("HomeScreenDownloaderService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Conference conference = Conference.getConference(intent.getStringExtra("eventId"));
		String url = String.format(HOME_SCREEN_URL, conference.getEventId(), conference.getClientId());
		if (NetworkClient.getInstance().getLoader(url).load(url, new HomeScreenXmlHandler(this, conference))) {
			EventBus.getDefault().post(new HomeUpdateEvent());
		}
	}
}
