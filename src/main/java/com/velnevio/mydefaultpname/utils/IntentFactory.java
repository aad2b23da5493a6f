package com.velnevio.mydefaultpname.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.velnevio.mydefaultpname.CalendarFavsSelectionActivity;
import com.velnevio.mydefaultpname.ContentViewerActivity;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.HomeActivity;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.home.HomeRecyclerActivity;
import com.velnevio.mydefaultpname.PrivacyActivity;
import com.velnevio.mydefaultpname.ShareInfoActivity;
import com.velnevio.mydefaultpname.SlideQualityActivity;
import com.velnevio.mydefaultpname.WifiRequiredActivity;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.BasicProfileActivity;
import com.velnevio.mydefaultpname.activities.login.LoginActivity;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.database.DatabaseHelper;
import com.velnevio.mydefaultpname.posters.PosterQualitySelectionActivity;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * Picks the screen the app goes on to from the user's state.
 */
public final class IntentFactory {

	private IntentFactory() {
	}

	/** The stored settings of this device; the first call stores the defaults. */
	public static SettingsInfo loadSettings(Context context) {
		DatabaseHelper helper = DatabaseHelper.getHelper(context);
		try {
			Dao<SettingsInfo, Integer> dao = helper.getDaoFor(SettingsInfo.class);
			// Only the first row is read.
			SettingsInfo settings = dao.queryForFirst(dao.queryBuilder().prepare());
			// An empty table gets a default row, so later calls find that row.
			if (settings == null) {
				settings = new SettingsInfo();
				dao.create(settings);
			}
			return settings;
		} catch (SQLException e) {
			// On a database error, the defaults come back without being stored.
			Crashlytics.logException(e);
			return new SettingsInfo();
		} finally {
			// The helper is released whatever the outcome.
			helper.close();
		}
	}

	/** After the splash: the login flow for a user not logged in, else the app. */
	public static Intent createIntent(Activity activity, AccountDetails account, SettingsInfo settings) {
		AppInfo app = EventScribeApplication.getAppInfo();
		if (!app.isLoggedIn()) {
			return LoginActivity.createIntent(activity, LoginActivity.EVENT_CODE);
		}
		return createNextIntent(activity, account, settings);
	}

	/**
	 * The first of the first-run choices that the user has not made, else the home screen. Privacy comes
	 * first and waits for the event's config, which the other choices read. The home screen is the one of the app's
	 * home screen version: 1 the classic home, 2 the tile wall, 3 the tile wall on a RecyclerView.
	 */
	public static Intent createNextIntent(Activity activity, AccountDetails account, SettingsInfo settings) {
		ConfigInfo config = EventScribeApplication.getConfigInfo();
		// Privacy is checked even before the config has arrived. Terms text in the config shows as
		// content 1; otherwise the privacy screen is shown.
		if (account != null && !account.isPrivacySigned()) {
			return config != null && StringUtils.isNotEmpty(config.getTermsConditionsText())
					? new Intent(activity, ContentViewerActivity.class).putExtra("contentID", 1)
					: new Intent(activity, PrivacyActivity.class);
		} else if (config != null) {
			// The order of these checks is the order the user meets the screens. The steps that
			// need an account are skipped without one.
			if (account != null && StringUtils.isNotEmpty(config.getFrontMatterText()) && !account.isFrontMatterSigned()) {
				return new Intent(activity, ContentViewerActivity.class).putExtra("contentID", 2);
			} else if (account != null && !account.isBasicProfilePosted()) {
				return new Intent(activity, BasicProfileActivity.class);
			} else if (account != null && !account.isAccountShareOptionSet()) {
				return new Intent(activity, ShareInfoActivity.class);
			} else if (!settings.isWifiDownloadSet()) {
				return new Intent(activity, WifiRequiredActivity.class);
			} else if (!settings.isRetinaSlidesOptionSet()) {
				return new Intent(activity, SlideQualityActivity.class);
			} else if (account != null && !account.isPosterQualitySet()) {
				return new Intent(activity, PosterQualitySelectionActivity.class);
			} else if (!config.suppressCalSync() && !settings.isCalendarOptionSet()) {
				return new Intent(activity, CalendarFavsSelectionActivity.class);
			}
		}
		AppInfo app = EventScribeApplication.getAppInfo(); // none on the container's screens, before an event is chosen
		// Without app info the tile wall (2) is shown. Versions above 3 also get the RecyclerView
		// wall; 0 and 1 get the classic home.
		int version = app == null ? 2 : app.getHomeScreenVersion();
		return new Intent(activity, version >= 3 ? HomeRecyclerActivity.class : version == 2 ? BrickWallActivity.class : HomeActivity.class);
	}

	/** The same, with this device's stored settings. */
	public static Intent createNextIntent(Activity activity, AccountDetails account, AppInfo app) {
		return createNextIntent(activity, account, EventScribeApplication.getSettingsInfo());
	}

	/** Whether a user of the access level may open what the required level guards (levels are numbers). */
	public static boolean hasAccess(String userLevel, String requiredLevel) {
		// An empty required level opens to everyone; otherwise an empty user level has no access.
		// Both levels must parse as integers, so user "2" passes for required "1".
		return StringUtils.isEmpty(requiredLevel)
				|| StringUtils.isNotEmpty(userLevel) && Integer.parseInt(userLevel) >= Integer.parseInt(requiredLevel);
	}

	public static boolean isLandscape(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	/** A feed's text as the app stores it: without the spaces and line breaks around it. */
	public static String cleanText(String text) {
		// The text must not be null.
		return text.trim();
	}
}
