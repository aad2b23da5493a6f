package com.velnevio.mydefaultpname.sync;

import android.content.Context;

import com.velnevio.mydefaultpname.account.AccountPushHandler;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.DatabaseHelper;
import com.velnevio.mydefaultpname.presentations.BookmarkPushHandler;
import com.velnevio.mydefaultpname.reporting.ReportingPostSender;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The queue of data for the event's server. Each sync sends the queued data, in order, in the background
 * through the handler of its type; what is sent leaves the queue, the rest waits for the next sync.
 */
public final class SyncManager {

	/**
	 * One thread shared by all instances. Syncs run one at a time in the order they were started,
	 * so two syncs never walk the queue at once. afterSync tasks wait behind them.
	 */
	private static final Executor SENDER = Executors.newSingleThreadExecutor();

	private final Context context;
	private final Conference conference;

	public SyncManager(Context context, Conference conference) {
		// The application context, so the queue never holds on to an activity.
		this.context = context.getApplicationContext();
		this.conference = conference;
	}

	public void add(SyncData data) {
		// Stamped here, so callers need not set the event or the client.
		data.setAppEventID(conference.getEventId());
		data.setAppClientID(conference.getClientId());
		DatabaseHelper helper = DatabaseHelper.getHelper(context);
		try {
			Dao<SyncData, Integer> queue = helper.getDaoFor(SyncData.class);
			queue.create(data);
		} catch (SQLException e) {
			Crashlytics.logException(e);
		} finally {
			helper.close();
		}
	}

	public void sync() {
		SENDER.execute(new Runnable() {
			@Override
			public void run() {
				DatabaseHelper helper = DatabaseHelper.getHelper(context);
				try {
					Dao<SyncData, Integer> queue = helper.getDaoFor(SyncData.class);
					// A row leaves the queue only when its handler reports success. A row with no
					// handler, or whose send failed, is tried again on the next sync.
					for (SyncData data : queue.queryForAll()) {
						SyncHandler handler = getHandler(data.getDataType());
						if (handler != null && handler.handle(data)) {
							queue.delete(data);
						}
					}
				} catch (SQLException e) {
					Crashlytics.logException(e);
				} finally {
					helper.close();
				}
			}
		});
	}

	private static SyncHandler getHandler(String dataType) {
		return "AccountDetails".equals(dataType) ? new AccountPushHandler() : "ReportingData".equals(dataType) ? new ReportingPostSender()
				: "PresentationData".equals(dataType) ? new BookmarkPushHandler() : null;
	}

	/** Runs the task once the syncs started before it are done. */
	public static void afterSync(Runnable task) {
		SENDER.execute(task);
	}

	/** True while the data waits in the queue. */
	public static boolean isQueued(Context context, SyncData data) {
		DatabaseHelper helper = DatabaseHelper.getHelper(context);
		try {
			Dao<SyncData, Integer> queue = helper.getDaoFor(SyncData.class);
			return queue.idExists(data.getId());
		} catch (SQLException e) {
			Crashlytics.logException(e);
			// On a database error the data counts as still queued.
			return true;
		} finally {
			helper.close();
		}
	}
}
