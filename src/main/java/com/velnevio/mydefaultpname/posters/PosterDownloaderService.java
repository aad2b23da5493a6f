package com.velnevio.mydefaultpname.posters;

import android.app.IntentService;
import android.content.Intent;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDao;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.DatabaseHelper;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerData;
import com.velnevio.mydefaultpname.remote.http.NetworkClient;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

/**
 * Downloads the posters of the event (extra "eventId") and their presenters, in place of the stored ones; the
 * bookmarks stay. The account then notes that the posters are downloaded. A failed download changes nothing.
 */
public class PosterDownloaderService extends IntentService {

	static final String POSTERS = "https://www.conference-app.example/app/posters/posters2016-01.asp?EventID=%s&ClientID=%s";
	static final String SPEAKERS = "https://www.conference-app.example/app/posters/posterSpeakers2016-01.asp?EventID=%s&ClientID=%s";

	public PosterDownloaderService() {
		super("PosterDownloaderService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// The intent must carry the "eventId" extra.
		Conference conference = Conference.getConference(intent.getStringExtra("eventId"));
		PosterXmlHandler handler = new PosterXmlHandler(this, conference);
		try {
			// Storing starts only after both feeds are parsed into one handler, so a failed
			// download leaves the stored posters as they were.
			NetworkClient.parse(String.format(POSTERS, conference.getEventId(), conference.getClientId()), handler);
			NetworkClient.parse(String.format(SPEAKERS, conference.getEventId(), conference.getClientId()), handler);
			store(handler, conference.getEventId());
		} catch (Exception e) {
			Crashlytics.logException(e);
			// After a failure the account's flag stays as it was.
			return;
		}
		AccountDetails account = conference.getAccount();
		if (account != null) {
			account.setPostersDownloaded(true);
			AccountDao accountDao = new AccountDao(this);
			accountDao.save(account);
			accountDao.close();
			EventScribeApplication.setAccountDetails(null); // the app's account is read again, with the flag
		}
	}

	private void store(PosterXmlHandler feed, String eventId) throws SQLException {
		DatabaseHelper db = DatabaseHelper.getHelper(this);
		try {
			Dao<PosterData, String> posterDao = db.getDaoFor(PosterData.class);
			Dao<PosterSpeakerData, Integer> speakerDao = db.getDaoFor(PosterSpeakerData.class);
			Set<String> bookmarked = new HashSet<String>();
			// Bookmarks are read before the delete, by poster ID, and put back on the new rows. A
			// poster that the feed drops loses its bookmark.
			for (PosterData old : posterDao.queryForEq("appEventID", eventId)) {
				if (StringUtils.isTrue(old.getBookmarked())) {
					bookmarked.add(old.getPosterID());
				}
			}
			// Deleting the event's rows first removes posters and speakers that are no longer in
			// the feeds.
			deleteEvent(posterDao, eventId);
			deleteEvent(speakerDao, eventId);
			for (PosterData poster : feed.posters) {
				poster.setBookmarked(bookmarked.contains(poster.getPosterID()) ? "1" : "0");
				// createOrUpdate lets a poster ID that repeats in the feed, or is stored under
				// another event, overwrite that row instead of failing.
				posterDao.createOrUpdate(poster);
			}
			for (PosterSpeakerData speaker : feed.speakers) {
				speakerDao.create(speaker);
			}
		} finally {
			// The helper is closed even when storing fails.
			db.close();
		}
	}

	private static <T, ID> void deleteEvent(Dao<T, ID> dao, String eventId) throws SQLException {
		DeleteBuilder<T, ID> delete = dao.deleteBuilder();
		delete.where().eq("appEventID", eventId);
		delete.delete();
	}
}
