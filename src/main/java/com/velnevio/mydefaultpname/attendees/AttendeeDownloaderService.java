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
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

/**
 * Downloads the event's people ("eventId"): its attendees, app users and who's who, each feed replacing the
 * event's rows of its table, with the attendees' and app users' bookmarks kept. Once the attendees are in, the account says so.
 */
public class AttendeeDownloaderService extends IntentService {

	private static final String URL = "https://www.conference-app.example/app/%s?EventID=%s&ClientID=%s";

	public AttendeeDownloaderService() {
		super("AttendeeDownloaderService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Conference conference = Conference.getConference(intent.getStringExtra("eventId"));
		// The feeds run one after another and a failed one doesn't stop the rest; only the
		// attendee feed's result decides the account flag.
		boolean attendees = download(conference, "attendees/attendees2016-01.asp", "attendee", AttendeeData.class, "attendeeID");
		download(conference, "appusers/appusers2016-01.asp", "appuser", AppUser.class, "accountID");
		download(conference, "whoswho/whoswho2016-01.asp", "who", WhoData.class, null);
		AccountDetails account = EventScribeApplication.getAccountDetails();
		// Only the account of this very event is marked; a null account or another event's leaves
		// it unchanged.
		if (attendees && account != null && conference.getEventId().equals(account.getAppEventID())) {
			account.setAttendeesDownloaded(true);
			AccountDao accounts = new AccountDao(this);
			accounts.update(account);
			accounts.close();
		}
	}

	/** Replaces the event's rows of the type with the feed's; the bookmarks set on the phone (idColumn's rows) stay. */
	private <T> boolean download(Conference conference, String feed, String rowElement, Class<T> type, String idColumn) {
		PeopleXmlHandler<T> handler = new PeopleXmlHandler<T>(this, conference, rowElement, type);
		// A failed load returns before the database is touched, so the event's stored rows stay as
		// they were.
		if (!NetworkClient.getInstance().load(String.format(URL, feed, conference.getEventId(), conference.getClientId()), handler)) {
			return false;
		}
		DatabaseHelper helper = DatabaseHelper.getHelper(this);
		try {
			Dao<T, ?> dao = helper.getDaoFor(type);
			// Read before the delete: (id, bookmarked) pairs of the event's rows whose bookmark
			// isn't null. With no id column, as for the who's who, nothing is kept.
			List<String[]> bookmarks = idColumn == null ? Collections.<String[]>emptyList() : dao.queryBuilder().selectRaw(idColumn, "bookmarked")
					.where().eq("appEventID", conference.getEventId()).and().isNotNull("bookmarked").queryRaw().getResults();
			DeleteBuilder<T, ?> old = dao.deleteBuilder();
			// Only this event's rows go; other events' rows in the same table stay.
			old.where().eq("appEventID", conference.getEventId());
			old.delete();
			for (T row : handler.rows) {
				dao.create(row);
			}
			// Each saved bookmark is written onto the new row with the same id; an id no longer in
			// the feed matches no row and the bookmark is dropped.
			for (String[] bookmark : bookmarks) {
				UpdateBuilder<T, ?> kept = dao.updateBuilder();
				kept.updateColumnValue("bookmarked", bookmark[1]).where().eq("appEventID", conference.getEventId()).and().eq(idColumn, bookmark[0]);
				kept.update();
			}
			return true;
		} catch (SQLException e) {
			// A database error is logged and counts as a failed download.
			Crashlytics.logException(e);
			return false;
		} finally {
			helper.close();
		}
	}
}
