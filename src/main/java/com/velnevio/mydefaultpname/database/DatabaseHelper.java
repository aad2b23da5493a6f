package com.velnevio.mydefaultpname.database;

import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.tiles.Subwidget;
import com.velnevio.mydefaultpname.tiles.TileRow;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreen;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenImageSet;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenProgress;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenWidget;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerData;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.container.ContainerInfo;
import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.documents.DocumentData;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.velnevio.mydefaultpname.dataset.PageData;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.dataset.NotesData;
import com.velnevio.mydefaultpname.dataset.ScheduleData;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerData;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.sessions.Session;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.whoswho.WhoData;
import com.velnevio.mydefaultpname.sponsors.SponsorData;
import com.velnevio.mydefaultpname.reporting.TimeSaver;
import com.velnevio.mydefaultpname.background.BackgroundLog;
import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.tasks.achievements.Achievement;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The app's one database. Its schema is the entities in {@link #TABLES}.
 * Users share one open helper; each {@link #getHelper(Context)} is matched by a {@link #close()}.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	/**
	 * The file name is fixed; a different name opens a new, empty database.
	 */
	private static final String DATABASE_NAME = "eventscribe.db";
	/**
	 * Raising this runs onUpgrade, which only creates tables that are missing; existing tables
	 * keep their columns and rows.
	 */
	private static final int DATABASE_VERSION = 1;

	/**
	 * An entity gets a table only if it is listed here; onCreate creates the tables in this order.
	 */
	private static final Class<?>[] TABLES = {
		AppInfo.class, ContainerInfo.class, ConfigInfo.class, AccountDetails.class, SettingsInfo.class,
		CoordsData.class,
		AppUser.class, AttendeeData.class, WhoData.class, SyncData.class,
		BoothData.class, BoothSpeakerData.class, PageData.class,
		BannerData.class, ReportingData.class,
		DocumentData.class, DocumentAssetData.class,
		// presentations
		Presentation.class, PresenterData.class, ScheduleData.class, Session.class, SponsorData.class, NotesData.class,
		BitlyData.class,
		// posters
		PosterData.class, PosterSpeakerData.class,
		// settings and usage reporting
		TimeSaver.class, TaskData.class, Achievement.class, BackgroundLog.class,
		// the home screens
		HomeScreenGrid.class, HomeScreenWidget.class, SponsorScreen.class, SponsorScreenWidget.class,
		SponsorScreenImageSet.class, SponsorScreenProgress.class, Subwidget.class, TileRow.class
	};

	/**
	 * Shared by every caller; it and users are guarded by the DatabaseHelper.class lock, which
	 * getHelper and close both take.
	 */
	private static DatabaseHelper helper = null;
	/**
	 * How many getHelper calls the current helper has not yet had matched by a close.
	 */
	private static int users = 0;

	private final Context context;

	private DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	public static synchronized DatabaseHelper getHelper(Context context) {
		// Keying on the application context means the helper holds no activity, and every caller's
		// context leads to the same helper.
		Context app = context.getApplicationContext();
		// A new application context replaces the helper and restarts the count; the old helper's
		// users then close it directly.
		if (helper == null || helper.context != app) {
			helper = new DatabaseHelper(app);
			users = 0;
		}
		users++;
		return helper;
	}

	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource source) {
		try {
			for (Class<?> table : TABLES) {
				// "If not exists" lets onUpgrade run this again without touching tables that are
				// already there.
				TableUtils.createTableIfNotExists(source, table);
			}
		} catch (SQLException e) {
			// A table that cannot be created fails the database open.
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource source, int oldVersion, int newVersion) {
		// Only adds tables for new entities; a field added to an existing entity gets no column.
		onCreate(db, source);
	}

	/** The DAO of an entity; a table that can't be reached is a programming error. */
	public <D extends Dao<T, ?>, T> D getDaoFor(Class<T> clazz) {
		try {
			return getDao(clazz);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void close() {
		synchronized (DatabaseHelper.class) {
			// The current helper closes only when its last user closes; a helper already replaced
			// closes on any close.
			if (helper != this || --users <= 0) {
				if (helper == this) {
					helper = null;
				}
				super.close();
			}
		}
	}
}
