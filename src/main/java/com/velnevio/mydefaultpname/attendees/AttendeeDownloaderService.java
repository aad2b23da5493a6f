package com.velnevio.mydefaultpname.attendees;

import android.app.IntentService;
import android.content.Intent;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDao;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.DatabaseHelper;
import com.velnevio.mydefaultpname.remote.http.NetworkClient;
import com.velnevio.mydefaultpname.whoswho.WhoData;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;

/**
 * Downloads the event's people ("eventId"): its attendees, app users and who's who, each feed replacing the
 * event's rows of its table. Once the attendees are in, the account says so.
 */
public class AttendeeDownloaderService extends IntentService {

	private static final String URL = "https://www.conference-app.example/app/%s?EventID=%s&ClientID=%s";

	public AttendeeDownloaderService() {
		super("AttendeeDownloaderService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Conference conference = Conference.getConference(intent.getStringExtra("eventId"));
		boolean attendees = download(conference, "attendees/attendees2016-01.asp", "attendee", AttendeeData.class);
		download(conference, "appusers/appusers2016-01.asp", "appuser", AppUser.class);
		download(conference, "whoswho/whoswho2016-01.asp", "who", WhoData.class);
		AccountDetails account = EventScribeApplication.getAccountDetails();
		if (attendees && account != null && conference.getEventId().equals(account.getAppEventID())) {
			account.setAttendeesDownloaded(true);
			AccountDao accounts = new AccountDao(this);
			accounts.update(account);
			accounts.close();
		}
	}

	private <T> boolean download(Conference conference, String feed, String rowElement, Class<T> type) {
		PeopleXmlHandler<T> handler = new PeopleXmlHandler<T>(this, conference, rowElement, type);
		if (!NetworkClient.getInstance().load(String.format(URL, feed, conference.getEventId(), conference.getClientId()), handler)) {
			return false;
		}
		DatabaseHelper helper = DatabaseHelper.getHelper(this);
		try {
			Dao<T, ?> dao = helper.getDaoFor(type);
			DeleteBuilder<T, ?> old = dao.deleteBuilder();
			old.where().eq("appEventID", conference.getEventId());
			old.delete();
			for (T row : handler.rows) {
				dao.create(row);
			}
			return true;
		} catch (SQLException e) {
			Crashlytics.logException(e);
			return false;
		} finally {
			helper.close();
		}
	}
}
