package com.velnevio.mydefaultpname.booths;

import android.app.IntentService;
import android.content.Intent;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDao;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.remote.http.NetworkClient;

/**
 * Downloads the event's booths and booth speakers (extra "eventId"), then marks the exhibitors downloaded.
 */
public class BoothDownloaderService extends IntentService {

	private static final String BOOTHS_URL = "https://www.conference-app.example/app/booths/boothData2016-01.asp?EventID=%s&ClientID=%s";

	public BoothDownloaderService() {
		super("BoothDownloaderService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// The intent must carry "eventId".
		Conference conference = Conference.getConference(intent.getStringExtra("eventId"));
		String url = String.format(BOOTHS_URL, conference.getEventId(), conference.getClientId());
		// The flag is set only when the load returns true; a failed load leaves it as it was.
		if (NetworkClient.getInstance().getLoader(url).load(url, new BoothXmlHandler(this, conference))) {
			AccountDetails account = conference.getAccount();
			account.setExhibitorsDownloaded(true);
			AccountDao dao = new AccountDao(this);
			// Saved through its own DAO, which is closed right after.
			dao.save(account);
			dao.close();
			AccountDetails loaded = EventScribeApplication.getAccountDetails();
			// The in-memory account is updated only when it is the same account, so the running
			// app sees the flag without a reload.
			if (loaded != null && loaded.getId() == account.getId()) {
				loaded.setExhibitorsDownloaded(true);
			}
		}
	}
}
