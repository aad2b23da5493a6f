/*
 * Computes per-event usage counts for reporting. Every query is limited by a filter map that holds
 * the account's appEventID. Notes, coordinates and elapsed time come from ORMLite queries through
 * the DatabaseHelper. View and click counts come from ReportingData rows, poster counts from
 * PosterSearchHelper searches, and slide counts from checking cached files. Each method opens and
 * closes its own helper or DAO.
 */
package com.velnevio.mydefaultpname.reporting;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.database.DatabaseHelper;
import com.velnevio.mydefaultpname.database.queries.NotesCountQuery;
import com.velnevio.mydefaultpname.imageloader.ImageCacheCleaner;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterSearchHelper;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationList;
import com.velnevio.mydefaultpname.presentations.PresentationManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.io.File;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ReportCounts {
	
	private final int DEFAULT_ONE = 1;
	private final int DEFAULT_TWO = 2;
	private DatabaseHelper databaseHelper = null;
	private AccountDetails accountDetails = null;

	public ReportCounts(AccountDetails accountDetails, DatabaseHelper databaseHelper) {
		this.accountDetails = accountDetails;
		this.databaseHelper = databaseHelper;
	}
	
	/**
	 * Returns 1 when the device reports PHONE_TYPE_NONE and 2 for any other phone type.
	 */
	public static int getPhoneKind() {
		TelephonyManager phoneMgr = (TelephonyManager) EventScribeApplication.getInstance().getSystemService( Context.TELEPHONY_SERVICE );
		if ( phoneMgr.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE ) {
			return 1;
		} else {
			return 2;
		}		
	}
	
	/**
	 * Passes the event filter to NotesCountQuery. A SQLException returns -1 instead of a count.
	 */
	public int countNotes() {
		try {
			return NotesCountQuery.count(databaseHelper, buildEventFilter());
		} catch (SQLException e) {
			return -1;
		}
	}
	
	/**
	 * Counts the distinct notesData_id values among this event's CoordsData rows, or returns -1 on
	 * a SQLException.
	 */
	public int countCoords() {
		try {
			Map<String, String> filters = buildEventFilter();
			Dao dao = databaseHelper.getDaoFor(CoordsData.class);
			QueryBuilder queryBuilder = dao.queryBuilder().distinct().selectColumns("notesData_id");
			// isNotNull("id") gives the Where a first clause, so that each filter can then be
			// attached with and().
			Where where = queryBuilder.where();
			where.isNotNull("id");
			for (String key : filters.keySet()) {
				where.and().eq(key, filters.get(key));
			}
			// Loads the distinct rows and counts them by list size; no COUNT query is used.
			return dao.query(queryBuilder.prepare()).size();
		} catch (SQLException e) {
			e.printStackTrace();
			return -1;
		}	
	}
	
	public int countSlideViews() {
		return countReportingData(ReportingData.SLIDE_VIEWS_DATA_TYPE);
	}
	public int countPresentationViews() {
		return countReportingData(ReportingData.PRESENTATION_VIEWS_DATA_TYPE);
	}
	
	/**
	 * Counts slide image files that exist in the cache for this event's presentations. For each
	 * presentation it checks both the false and the true variant. Any exception returns -1.
	 */
	public int countSlideFiles() {
		PresentationManager mgr = null;
		try {		
			int n = 0;
			mgr = new PresentationManager(EventScribeApplication.getInstance(), Conference.getConference(accountDetails.getAppEventID()));
			PresentationList slides = mgr.getPresentations(null, null, buildEventFilter());
			// The manager is closed and set to null once the list is fetched. The catch block
			// therefore closes it only if the failure happened earlier.
			mgr.close();
			mgr = null;
			for (Presentation pres : slides) {
				int storSlides = pres.getSlidesCount(false);
				// Slide numbers start at 1. For example, a count of 3 checks the files for 1, 2
				// and 3.
				for (int i=1; i<=storSlides; i++) {
				    File f = ImageCacheCleaner.getCachedFile(pres.getFilenameURL(String.valueOf(i), false));
					if (f != null && f.exists()) {
						n++;
					}
				}
				int picSlides =pres.getSlidesCount(true);
				for (int i=1; i<=picSlides; i++) {
					File f = ImageCacheCleaner.getCachedFile(pres.getFilenameURL(String.valueOf(i), true));
					if (f != null && f.exists()) {
						n++;
					}
				}
			}
			return n;
		} catch (Exception e) {
			if (mgr != null) {
				mgr.close();
			}
			return -1;
		}
	}

	/**
	 * Sums getElapsedTime over this event's TimeSaver rows and divides by 1000, dropping the
	 * remainder. For example, 2500 + 1800 = 4300 returns 4. Any exception returns -1.
	 */
	public long getTotalElapsedSeconds() {
		try {
			Map<String, String> filters = buildEventFilter();
			Dao dao = databaseHelper.getDaoFor(TimeSaver.class);
			QueryBuilder queryBuilder = dao.queryBuilder();
			Where where = queryBuilder.where();
			where.isNotNull("id");
			for (String key : filters.keySet()) {
				where.and().eq(key, filters.get(key));
			}
			long retVal = 0;
			for (Object t : dao.query(queryBuilder.prepare())) {
				retVal += ((TimeSaver) t).getElapsedTime();
			}
			return retVal/1000;
		} catch (Exception e) {
			return -1;
		}
	}

	
	public int countExhibitorViews() {
		return countReportingData(ReportingData.EXHIBITOR_VIEWS_DATA_TYPE);
	}
	
	/**
	 * Searches this event's posters and counts those for which posterDownloaded returns true for
	 * this account.
	 */
	public int countPosterDownloads() {
		PosterSearchHelper mgr = new PosterSearchHelper(EventScribeApplication.getInstance());
		List<PosterData> posters = mgr.search(buildEventFilter());
		int count = 0;
		for (PosterData poster : posters) {
			if (poster.posterDownloaded(accountDetails, "")) {
				count++;
			}
		}
		mgr.close();
		return count;		
	}
	
	public int countPosterBookmarks() {
		PosterSearchHelper mgr = new PosterSearchHelper(EventScribeApplication.getInstance());
        Map<String, String> filters = buildEventFilter();
		// Adding bookmarked=1 to the event filter limits the search to this event's bookmarked
		// posters.
		filters.put("bookmarked", "1");
	    List<PosterData> bookmarked = mgr.search(filters);
	    mgr.close();
	    return bookmarked.size();
	}
	
	public int countPosters() {
		PosterSearchHelper mgr = new PosterSearchHelper(EventScribeApplication.getInstance());
		List<PosterData> posters = mgr.search(buildEventFilter());	
		mgr.close();
		return posters.size();
	}
	
	public int countPosterViews() {
		return countReportingData(ReportingData.POSTER_VIEWS_DATA_TYPE);
	}

	public int countAdClicks() {
		return countReportingData(ReportingData.MAIN_SCREEN_AD_CLICKS_TYPE);
	}

	/**
	 * Counts the ReportingData rows with this event and the given dataType. ReportingDataSaver
	 * keeps one row per item and type and stores the repeat count in extraData. The result is
	 * therefore the number of distinct items, not total views. A failed query yields an empty
	 * list, so this returns 0, not -1.
	 */
	private int countReportingData(String dataType) {
		ReportingDataDao dao = new ReportingDataDao(EventScribeApplication.getInstance());
		Map<String, String> filters = buildEventFilter();
		filters.put("dataType", dataType);
		List<ReportingData> list = dao.queryByFilter(filters);
		dao.close();
		return list.size();
	}
	/**
	 * Builds a new mutable map on each call, so callers can add keys such as dataType or
	 * bookmarked. The keys are column names.
	 */
	private HashMap<String, String> buildEventFilter() {
		HashMap<String, String> m = new HashMap<String, String>();
		m.put("appEventID", accountDetails.getAppEventID());
		return m;
	}
}
