package com.velnevio.mydefaultpname.navigation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.velnevio.mydefaultpname.AboutEventActivity;
import com.velnevio.mydefaultpname.ContainerLoadActivity;
import com.velnevio.mydefaultpname.EventInfoActivity;
import com.velnevio.mydefaultpname.MenuActivity;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.scan.QrScanLauncher;
import android.provider.MediaStore;
import com.velnevio.mydefaultpname.activities.login.LoginActivity;
import com.velnevio.mydefaultpname.background.BackgroundLog;
import com.velnevio.mydefaultpname.background.BackgroundServiceManager;
import com.velnevio.mydefaultpname.posters.PosterSearchHelper;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.stmt.UpdateBuilder;
import android.content.pm.PackageManager;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.ImageDownloaderActivity;
import com.velnevio.mydefaultpname.PdfWebviewActivity;
import com.velnevio.mydefaultpname.PresentationDisplayActivity;
import com.velnevio.mydefaultpname.PresentationSearchActivity;
import com.velnevio.mydefaultpname.SlideDownloader;
import com.velnevio.mydefaultpname.SocialActivity;
import com.velnevio.mydefaultpname.SpeakerBio;
import com.velnevio.mydefaultpname.ThumbnailSearchActivity;
import com.velnevio.mydefaultpname.WebviewActivity;
import com.velnevio.mydefaultpname.documents.DocumentViewActivity;
import com.velnevio.mydefaultpname.glance.GlanceActivity;
import com.velnevio.mydefaultpname.bitly.BitlyDao;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.Shareable;
import com.velnevio.mydefaultpname.bitly.ShareableActivity;
import com.velnevio.mydefaultpname.executor.BackgroundExecutor;
import com.velnevio.mydefaultpname.remote.http.NetworkClient;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDisplayActivity;
import com.velnevio.mydefaultpname.booths.BoothSearchActivity;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.reporting.ReportingDataSaver;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.ui.AppUserSearchActivity;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.attendees.AttendeeLoader;
import com.velnevio.mydefaultpname.attendees.AttendeeProfileActivity;
import com.velnevio.mydefaultpname.attendees.AttendeeSearchActivity;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncManager;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ToastUtils;
import com.velnevio.mydefaultpname.whoswho.WhoData;
import com.velnevio.mydefaultpname.whoswho.WhosWhoManager;
import com.velnevio.mydefaultpname.whoswho.query.WhosWhoQueryBuilder;
import com.velnevio.mydefaultpname.database.DatabaseHelper;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterDisplayActivity;
import com.velnevio.mydefaultpname.posters.PosterSearchActivity;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerData;
import com.j256.ormlite.dao.Dao;
import com.velnevio.primraer2016.R;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.service.ManualSyncService;
import com.velnevio.mydefaultpname.service.RetrieveData;
import com.velnevio.mydefaultpname.SettingsActivity;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.meeting.MyScheduleSearchActivity;
import com.velnevio.mydefaultpname.presentations.PresentationManager;
import com.velnevio.mydefaultpname.tiles.Subwidget;
import com.velnevio.mydefaultpname.tiles.SubwidgetRepository;
import com.velnevio.mydefaultpname.tiles.TileActionDispatcher;
import com.velnevio.mydefaultpname.utils.EmailUtils;

import java.io.File;
import java.sql.SQLException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;

/**
 * Opens the app's screens and the links that its screens show, and starts its downloads.
 */
public final class NavigationHelper {

	private NavigationHelper() {
	}

	/** Downloads the event's data of the type again. */
	public static void refresh(String eventId, int type) {
		// Uses the application context, so it can be called from a service or background code with
		// no activity at hand.
		Context context = EventScribeApplication.getInstance();
		context.startService(new Intent(context, RetrieveData.class)
				.putExtra("downloadTypeExtra", type).putExtra("eventId", eventId));
	}

	/** A web page, in the app's browser. */
	public static void openUrl(Context context, String url) {
		start(context, WebviewActivity.createIntent(context, url, true));
	}

	/** A web page, in the device's browser. */
	public static void openExternalUrl(Context context, String url) {
		start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/** A linked document, which a WebView can't show: the device's viewer for it opens it. */
	public static void openFileUrl(Context context, String url) {
		openExternalUrl(context, url);
	}

	/** A downloaded PDF, in the app's PDF viewer. */
	public static void openPdf(Activity activity, File pdf) {
		Intent intent = new Intent(activity, PdfWebviewActivity.class);
		// The viewer gets the file's URI string, and the bare file name as its title.
		intent.putExtra("pdfName", Uri.fromFile(pdf).toString());
		intent.putExtra("title", pdf.getName());
		activity.startActivity(intent);
	}

	/** The event's page on a social network. */
	public static void openSocialPage(Activity activity, String url) {
		activity.startActivity(new Intent(activity, SocialActivity.class).putExtra("socialUrl", url));
	}

	// documents

	/** A document of the event, with its files and links. */
	public static void openDocument(Context context, String documentId) {
		start(context, DocumentViewActivity.newIntent(context, documentId));
	}

	public static void showDocument(Context context, String documentId) {
		openDocument(context, documentId);
	}

	/** A downloaded file (the app keeps PDFs), in the app's PDF viewer. */
	public static void openFile(Context context, File file) {
		// context must be an Activity; any other Context fails the cast.
		openPdf((Activity) context, file);
	}

	// Presentations, their slides and speakers

	/** The presentations of a search mode, those whose column key holds the value when key is set. */
	public static void openPresentationSearch(Activity activity, int mode, String key, String value) {
		activity.startActivity(new Intent(activity, PresentationSearchActivity.class).putExtra("searchOption", mode)
				.putExtra("searchKey", key).putExtra("searchValue", value));
	}

	/** The presentations of a search mode; with isAudio only those with audio. */
	public static void openPresentationList(Activity activity, int mode, boolean isAudio) {
		activity.startActivity(new Intent(activity, PresentationSearchActivity.class).putExtra("searchOption", mode)
				.putExtra("isAudio", isAudio));
	}

	/** The presentations whose custom field (fieldName) holds the value (fieldValue). */
	public static void openPresentationFilter(Activity activity, int mode, HashMap<String, String> filters, boolean isAudio) {
		activity.startActivity(new Intent(activity, PresentationSearchActivity.class).putExtra("searchOption", mode)
				.putExtra("filters", filters).putExtra("isAudio", isAudio));
	}

	public static void showPresentation(Activity activity, String presentationId) {
		activity.startActivity(new Intent(activity, PresentationDisplayActivity.class).putExtra("presentationID", presentationId));
	}

	/** The presentation's slides: downloaded first, in the quality the settings choose. */
	public static void openPresentation(Context context, Presentation presentation, Conference conference, boolean fromNotes) {
		// High-resolution slides are asked for only when the setting is on and
		// getSlidesCount(true) is above zero; otherwise the regular slides download.
		boolean hires = EventScribeApplication.getSettingsInfo().isRetinaSlidesWhenAvailable() && presentation.getSlidesCount(true) > 0;
		start(context, new Intent(context, SlideDownloader.class).putExtra("presentationID", presentation.getId())
				.putExtra("updatedSlides", hires).putExtra("optionExtra", fromNotes ? 1 : 0));
	}

	public static void openThumbnails(Activity activity) {
		activity.startActivity(new Intent(activity, ThumbnailSearchActivity.class));
	}

	public static void downloadAllSlides(Activity activity) {
		activity.startActivity(new Intent(activity, ImageDownloaderActivity.class));
	}

	/** The speaker's bio with the speaker's presentations. */
	public static void openPresenter(Context context, String presenterId) {
		start(context, new Intent(context, SpeakerBio.class).putExtra("presenterID", presenterId));
	}

	public static void showPresenter(Activity activity, String presenterId) {
		openPresenter(activity, presenterId);
	}

	/** The event's speakers, each opening their bio. */
	public static void openSpeakerBios(Activity activity) {
		activity.startActivity(new Intent(activity, SpeakerBio.class));
	}

	/** Counts the view for the usage report. */
	public static void report(Context context, ReportingData data) {
		dispatch(context, data);
	}

	/**
	 * Asks the link shortener for the short link of the item's web address in the background, and keeps it (bitly.BitlyDao)
	 * for the share popup: one row an item.
	 */
	public static void requestShortUrl(final Context context, final BitlyData data, final String longUrl) {
		// The request runs on the background executor because Android refuses network I/O on the
		// main thread.
		BackgroundExecutor.instance.execute(new Runnable() {
			@Override
			public void run() {
				// Any failure (network, encoding, empty reply or database) is only logged; no row
				// is saved and nothing tells the caller.
				try {
					// The long URL is encoded so its own "?", "&" and "=" stay inside the longUrl
					// parameter and don't split the shortener's query.
					HttpURLConnection connection = NetworkClient.open(SHORTEN_URL + URLEncoder.encode(longUrl, "UTF-8"));
					try {
						// The "\A" delimiter makes the whole reply one token; trim drops a
						// trailing newline. An empty reply makes next() throw, which the catch
						// below logs.
						data.setBitlyUrl(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next().trim());
					} finally {
						// Disconnects even when reading fails.
						connection.disconnect();
					}
					BitlyDao dao = new BitlyDao(context);
					HashMap<String, String> item = new HashMap<String, String>();
					item.put("dataId", data.getDataId());
					item.put("dataType", data.getDataType());
					item.put("appEventID", data.getAppEventID());
					// The existing row is found by the same three keys (dataId, dataType,
					// appEventID) that identify the item.
					BitlyData known = dao.findBitlyData(item);
					// Reusing the known row's id, or 0 when there is none, keeps one row per item
					// across repeated requests.
					data.setId(known == null ? 0 : known.getId());
					dao.saveBitlyData(data);
					dao.close();
				} catch (Exception e) {
					Crashlytics.logException(e);
				}
			}
		});
	}

	private static final String SHORTEN_URL = "https://www.conference-app.example/app/share/shorten.asp?longUrl=";

	/** Sends the queued changes now. */
	public static void startSync(Context context, SyncData data) {
		context.startService(new Intent(context, ManualSyncService.class));
	}

	/** A document's link, in the app's browser, which hands links to files on to the device's viewers. */
	public static void openLink(Context context, String url) {
		openUrl(context, url);
	}

	// the schedule at a glance

	/** The schedule at a glance. */
	public static void openGlance(Activity activity) {
		activity.startActivity(new Intent(activity, GlanceActivity.class));
	}

	// Exhibitors, sponsors and the More Info pages

	/** The event's More Info pages. */
	public static void openEventInfo(Activity activity) {
		activity.startActivity(new Intent(activity, EventInfoActivity.class));
	}

	/** The exhibitors, searched by name (0), category (1) or product (2); with a value, those of that category or product. */
	public static void openExhibitorSearch(Activity activity, int searchOption, String value) {
		activity.startActivity(new Intent(activity, BoothSearchActivity.class).putExtra("searchOption", searchOption)
				.putExtra("searchValue", value));
	}

	public static void openBooth(Activity activity, BoothData booth) {
		activity.startActivity(new Intent(activity, BoothDisplayActivity.class).putExtra("boothData", booth));
	}

	/** The share popup for the item: e-mail, Facebook, Twitter and the photo roll. */
	public static void share(Activity activity, Shareable shareable) {
		activity.startActivity(new Intent(activity, ShareableActivity.class).putExtra("shareable", shareable));
	}

	public static void shortenUrl(Context context, BitlyData data, String longUrl) {
		requestShortUrl(context, data, longUrl);
	}

	/** Records a usage of the app's items. */
	public static void dispatch(Context context, ReportingData data) {
		new ReportingDataSaver().save(data);
	}

	// The people: attendees, app users, who's who, and my profile.

	public static void openAttendees(Activity activity) {
		activity.startActivity(new Intent(activity, AttendeeSearchActivity.class));
	}

	public static void openAppUsers(Activity activity) {
		activity.startActivity(new Intent(activity, AppUserSearchActivity.class));
	}

	/** My attendee profile, which returns here when done. */
	public static void openMyProfile(Activity activity) {
		activity.startActivity(new Intent(activity, AttendeeProfileActivity.class).putExtra("justFinish", true));
	}

	/** An app user's page on the event's site. */
	public static void open(Context context, AppUser user) {
		openUrl(context, String.format("http://events.example/app/appusers/appusersDisplay.asp?appuser=%s", user.getAccountID()));
	}

	public static void showAppUser(Activity activity, AppUser user) {
		open(activity, user);
	}

	public static void showAttendee(Activity activity, AttendeeData attendee) {
		AttendeeLoader attendees = new AttendeeLoader(activity);
		// The attendee is read again by event and attendee ID, so the dialog shows the stored
		// fields, not those of the passed object.
		AttendeeData a = attendees.findFirst(new QueryParams().addEquals("appEventID", EventScribeApplication.getAppInfo().getEventID())
				.addEquals("attendeeID", attendee.getAttendeeID()));
		attendees.close();
		// Empty fields leave no blank lines. City, state and country become one line first:
		// ("Boston", "", "USA") gives "Boston, USA".
		showPerson(activity, a.getFirstName() + " " + a.getLastName(), join("\n", a.getCompany(), a.getExpertizeArea(),
				join(", ", a.getCity(), a.getState(), a.getCountry()), a.getTwitter()));
	}

	/** The event's who's who, by name; a tap shows the entry. */
	public static void openWhosWho(final Activity activity) {
		WhosWhoManager manager = new WhosWhoManager(activity);
		final List<WhoData> entries = new WhosWhoQueryBuilder().forEvent(EventScribeApplication.getAppInfo().getEventID())
				.using(manager).build().list();
		// The manager is closed before the dialog; the click listener keeps the loaded list, whose
		// order matches names.
		manager.close();
		String[] names = new String[entries.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = entries.get(i).getFirstName() + " " + entries.get(i).getLastName();
		}
		// With no entries the dialog shows only its title.
		new AlertDialog.Builder(activity).setTitle(R.string.whos_who).setItems(names, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which is the tapped row's index in names, and so in entries.
				showWho(activity, entries.get(which).getWhoID());
			}
		}).show();
	}

	public static void showWho(Activity activity, String whoId) {
		WhosWhoManager manager = new WhosWhoManager(activity);
		WhoData who = manager.findFirst(new QueryParams().addEquals("appEventID", EventScribeApplication.getAppInfo().getEventID()).addEquals("whoID", whoId));
		manager.close();
		showPerson(activity, who.getFirstName() + " " + who.getLastName(), join("\n", who.getPosition(), who.getOrganization(), who.getDetails()));
	}

	private static void showPerson(Activity activity, String name, String details) {
		new AlertDialog.Builder(activity).setTitle(name).setMessage(details).setPositiveButton(android.R.string.ok, null).show();
	}

	/** The parts that aren't empty, joined. */
	private static String join(String separator, String... parts) {
		StringBuilder text = new StringBuilder();
		for (String part : parts) {
			if (StringUtils.isNotEmpty(part)) {
				// No separator before the first kept part.
				text.append(text.length() == 0 ? "" : separator).append(part);
			}
		}
		return text.toString();
	}

	/** Tells with a toast whether the data, queued and synced, reached the server. */
	public static void notifyResult(final Context context, final SyncData data, final String sent, final String failed) {
		// Waits for the running sync to end before checking, so the check sees the queue after the
		// send.
		SyncManager.afterSync(new Runnable() {
			@Override
			public void run() {
				// Still queued after the sync means the data didn't reach the server. The check
				// runs in the callback, before the hand-off to the main thread.
				final boolean ok = !SyncManager.isQueued(context, data);
				// The toast is posted to the main looper whatever thread afterSync calls back on.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						ToastUtils.show(context, ok ? sent : failed);
					}
				});
			}
		});
	}

	// Posters

	/** The posters of the search option (PosterSearchActivity); the extra (track, day, session or topic) narrows them. */
	public static void openPosterSearch(Activity activity, int searchOption, String extraKey, String value) {
		Intent intent = new Intent(activity, PosterSearchActivity.class).putExtra(PosterSearchActivity.searchOptionExtra, searchOption);
		// The extra is added only with a key; value may be null then.
		if (extraKey != null) {
			intent.putExtra(extraKey, value);
		}
		activity.startActivity(intent);
	}

	public static void openPoster(Activity activity, PosterData poster) {
		activity.startActivity(new Intent(activity, PosterDisplayActivity.class).putExtra("posterData", poster));
	}

	public static void showPoster(Activity activity, PosterData poster) {
		openPoster(activity, poster);
	}

	/** The posters by presenter. */
	public static void openPosterPresenters(Activity activity) {
		openPosterSearch(activity, 4, null, null);
	}

	/** The presenter's poster; the posters of a presenter of several are among the posters by presenter. */
	public static void showPosterPresenter(Activity activity, String presenterId) {
		DatabaseHelper db = DatabaseHelper.getHelper(activity);
		PosterData poster = null;
		try {
			Dao<PosterSpeakerData, Integer> speakers = db.getDaoFor(PosterSpeakerData.class);
			List<PosterSpeakerData> posters = speakers.queryForEq("presenterId", presenterId);
			// Only a presenter with exactly one poster opens it directly. No poster, several
			// posters, a missing poster row or a SQL error all fall back to the posters by
			// presenter.
			if (posters.size() == 1) {
				poster = db.<Dao<PosterData, String>, PosterData>getDaoFor(PosterData.class).queryForId(posters.get(0).getPosterID());
			}
		} catch (SQLException e) {
			// the posters by presenter, then
		} finally {
			// Closes the helper on each path, the error path too.
			db.close();
		}
		if (poster != null) {
			openPoster(activity, poster);
		} else {
			openPosterPresenters(activity);
		}
	}

	public static void sendReport(Context context, ReportingData data) {
		dispatch(context, data);
	}

	// Settings: the queued data, the account, the event's data and the app

	public static void sync(Context context, SyncData data) {
		startSync(context, data);
	}

	/** Queues the data, sends it, and tells with a toast whether it reached the server. */
	public static void syncWithToast(Context context, SyncData data, String sent, String failed) {
		// Order matters: the data is queued before the sync starts, so this sync sends it.
		// notifyResult then waits for that sync to end.
		SyncManager manager = new SyncManager(context, Conference.getConference(data.getAppEventID()));
		manager.add(data);
		manager.sync();
		notifyResult(context, data, sent, failed);
	}

	/** Back to the event code, the account unlinked. */
	public static void resetAccount(Activity activity) {
		// NEW_TASK with CLEAR_TASK empties the back stack, so Back can't return to the screens of
		// the unlinked account.
		activity.startActivity(LoginActivity.createIntent(activity, LoginActivity.EVENT_CODE)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
		activity.finish();
	}

	/** Starts the app again from its launcher, which reads the settings anew. */
	public static void relaunchApp(Activity activity) {
		// The cleared task makes the launcher the only screen, so no old screen keeps the settings
		// it read before.
		activity.startActivity(new Intent(activity, ContainerLoadActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
		activity.finish();
	}

	/** The app's name and version. */
	public static void showAbout(Activity activity) {
		String version;
		try {
			// On NameNotFoundException the page still opens, with an empty version after
			// "Version".
			version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			version = "";
		}
		activity.startActivity(new Intent(activity, AboutEventActivity.class).putExtra("about_event_html",
				"<h3>" + activity.getString(R.string.app_name) + "</h3><p>Version " + version + "</p>"));
	}

	/** Makes each background download of the event's data due. */
	public static void resetEventData(Context context, String eventId) {
		DatabaseHelper db = DatabaseHelper.getHelper(context);
		try {
			UpdateBuilder<BackgroundLog, Integer> logs = db.<Dao<BackgroundLog, Integer>, BackgroundLog>getDaoFor(BackgroundLog.class).updateBuilder();
			// A timestamp of 0 makes each log row of this event look never downloaded, so each
			// download is due on the next background run. Other events' rows are untouched.
			logs.updateColumnValue("lastDownloadedTimestamp", 0L).where().eq("appEventID", eventId);
			logs.update();
		} catch (SQLException e) {
			// A failed update is only logged; the timestamps stay as they were.
			Crashlytics.logException(e);
		} finally {
			db.close();
		}
	}

	/** Runs the event's due downloads. */
	public static void updateEventData(Context context, Conference conference) {
		context.startService(new Intent(context, BackgroundServiceManager.class)
				.putExtra("eventIdExtra", conference.getEventId()));
	}

	/** The presentations, whose downloaded content a swipe deletes. */
	public static void manageContent(Activity activity, String eventId) {
		openPresentationSearch(activity, 0, null, null);
	}

	/** Keeps each poster's image, at the account's quality, in the image cache. */
	public static void downloadAllPosters(Activity activity) {
		PosterSearchHelper posters = new PosterSearchHelper(activity);
		// Every poster of the current event, not only those shown on screen.
		for (PosterData poster : posters.find(new QueryParams().addEquals("appEventID", EventScribeApplication.getAppInfo().getEventID()))) {
			poster.downloadPoster(EventScribeApplication.getAccountDetails());
		}
		// Closed after the loop, once every download has been asked for.
		posters.close();
	}

	// the background sync and the downloads

	/** The app's screens and menus read the event's config anew, as the download just stored it. */
	public static void updateNavigation(Context context, Conference conference) {
		EventScribeApplication.setConfigInfo(null);
	}

	// the sub-menus

	/** The sub-menu (MenuActivity) of the id; with isAudio its presentations are those with audio. */
	public static void openMenu(Activity activity, int menuId, boolean isAudio) {
		activity.startActivity(new Intent(activity, MenuActivity.class).putExtra("menuId", menuId).putExtra("isAudio", isAudio));
	}

	/** The sessions by day: the schedule at a glance. */
	public static void openSessions(Activity activity) {
		openGlance(activity);
	}

	/** The speakers, each opening their bio. */
	public static void openSpeakerSearch(Activity activity) {
		openSpeakerBios(activity);
	}

	public static void openQrScanner(Activity activity) {
		// activity must be a BaseActivity; any other Activity fails the cast.
		new QrScanLauncher((BaseActivity) activity).start();
	}

	/** The camera, for photos of the event. */
	public static void openPhotos(Activity activity) {
		activity.startActivity(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
	}

	// The home screens: the tile walls' download, the tiles' links and actions, and the classic home's buttons

	public static void openExternalLink(Context context, String url) {
		openExternalUrl(context, url);
	}

	/** A tile's page, in the app's browser; share sets its title bar's share and browser buttons. */
	public static void openWebLink(Context context, String url, boolean share) {
		start(context, WebviewActivity.createIntent(context, url, share));
	}

	public static void openInAppLink(Activity activity, String url) {
		openUrl(activity, url);
	}

	public static void launchInternet(Activity activity, String url) {
		openExternalUrl(activity, url);
	}

	public static void launchInternetIgnoreAgenda(Activity activity, String url) {
		openUrl(activity, url);
	}

	/** The items of a grab bag tile; a tap opens the item's link, or runs its action. */
	public static void openGrabBag(Context context, HomeScreenWidget widget) {
		// context must be an Activity, since the dialog and the screens it opens need one.
		final Activity activity = (Activity) context;
		SubwidgetRepository repository = new SubwidgetRepository(activity);
		// Subwidgets are matched on the widget's internal id, stored as text.
		final List<Subwidget> items = repository.find(new QueryParams().addEquals("homeScreenWidget", String.valueOf(widget.getInternalId())));
		repository.close();
		String[] titles = new String[items.size()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = items.get(i).getTitle();
		}
		new AlertDialog.Builder(activity).setTitle(widget.getTitle()).setItems(titles, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Subwidget item = items.get(which);
				// A web link wins; only items without one run their action.
				if (StringUtils.isNotEmpty(item.getWebLink())) {
					openUrl(activity, item.getWebLink());
				} else {
					// The action runs against the current event's conference, whichever event the
					// widget came from.
					new TileActionDispatcher(Conference.getConference(EventScribeApplication.getAppInfo().getEventID()))
							.performAction(activity, item.getAction());
				}
			}
		}).show();
	}

	public static void launchGrabBag(Activity activity, HomeScreenWidget widget) {
		openGrabBag(activity, widget);
	}

	public static void launchScreen(Activity activity, int menuId, boolean isAudio) {
		openMenu(activity, menuId, isAudio);
	}

	/** The values of a presentation field (menu 22), each opening its presentations; isList: the field holds several. */
	public static void openField(Context context, String field, boolean isList) {
		// Goes through start, so any Context can open it.
		start(context, new Intent(context, MenuActivity.class).putExtra("menuId", 22).putExtra("field", field)
				.putExtra("isMultiField", isList));
	}

	public static void launchFieldList(Activity activity, String field, boolean isList) {
		openField(activity, field, isList);
	}

	/** The exhibits menu. */
	public static void launchExhibitorHub(Activity activity) {
		launchScreen(activity, 5, false);
	}

	/** The exhibitors menu, by name. */
	public static void launchExhibitorList(Activity activity) {
		launchScreen(activity, 6, false);
	}

	public static void launchExhibitorsByName(Activity activity) {
		openExhibitorSearch(activity, 0, null);
	}

	/** The exhibitors by their category. */
	public static void launchExhibitorCustomField(Activity activity) {
		openExhibitorSearch(activity, 1, null);
	}

	/** The exhibitors, whose visits the leaderboard counts. */
	public static void launchLeaderList(Activity activity) {
		openExhibitorSearch(activity, 0, null);
	}

	/** My bookmarked presentations. */
	public static void launchFavorites(Activity activity) {
		MyScheduleSearchActivity.start(activity);
	}

	public static void launchPhotos(Activity activity) {
		openPhotos(activity);
	}

	/** The social menu. */
	public static void launchSocial(Activity activity) {
		launchScreen(activity, 14, false);
	}

	/** The presentations of a search mode (PresentationSearchActivity). */
	public static void launchModule(Activity activity, int mode, String key, String value) {
		openPresentationSearch(activity, mode, key, value);
	}

	/** The posters of a search option (PosterSearchActivity). */
	public static void launchModuleList(Activity activity, int searchOption, String key, String value) {
		openPosterSearch(activity, searchOption, key, value);
	}

	/** The presentations by date. */
	public static void launchSchedule(Activity activity, int day) {
		launchScreen(activity, 13, false);
	}

	/** The speakers, each opening their bio (the app's one speaker list). */
	public static void launchSpeakers(Activity activity) {
		openSpeakerSearch(activity);
	}

	public static void launchSpeakersByName(Activity activity) {
		launchSpeakers(activity);
	}

	public static void launchSpeakerList(Activity activity) {
		launchSpeakers(activity);
	}

	public static void launchSpeakersAlphabetically(Activity activity) {
		launchSpeakers(activity);
	}

	public static void launchSpeakerSearch(Activity activity) {
		launchSpeakers(activity);
	}

	public static void launchSpeakerSummary(Activity activity) {
		launchSpeakers(activity);
	}

	/** The event's More Info pages. */
	public static void launchOverview(Activity activity) {
		openEventInfo(activity);
	}

	/** The event's site. */
	public static void launchWebPage(Activity activity) {
		openUrl(activity, EventScribeApplication.getAppInfo().getEventWebsite());
	}

	public static void launchEvaluations(Activity activity, String packageName) {
		openUrl(activity, EventScribeApplication.getConfigInfo().getEvaluationsURL());
	}

	public static void launchHotelMap(Activity activity) {
		openUrl(activity, EventScribeApplication.getConfigInfo().getHotelMapURL());
	}

	public static void launchCallForAbstracts(Activity activity) {
		openUrl(activity, EventScribeApplication.getConfigInfo().getCallForAbstractsURL());
	}

	public static void launchRss(Activity activity) {
		openUrl(activity, EventScribeApplication.getConfigInfo().getRssURL());
	}

	/** The event's terms, which the account accepted. */
	public static void launchPrivacyPolicy(Activity activity, AccountDetails account) {
		activity.startActivity(new Intent(activity, AboutEventActivity.class).putExtra("about_event_html",
				EventScribeApplication.getConfigInfo().getTermsConditionsText()));
	}

	/** E-mails my bookmarked presentations, by start time, to the account's address. */
	public static void emailAgenda(Activity activity) {
		AppInfo app = EventScribeApplication.getAppInfo();
		PresentationManager presentations = new PresentationManager(activity, Conference.getConference(app.getEventID()));
		StringBuilder agenda = new StringBuilder();
		for (Presentation p : presentations.find(new QueryParams().addEquals("appEventID", app.getEventID()).addEquals("bookmarked", "1")
				.setOrderBy("CAST(startUNIX AS INTEGER)"))) {
			// One paragraph per presentation: date, time and room joined by ", " with empty fields
			// dropped, then the title on its own line.
			agenda.append("<p>").append(join(", ", p.getDisplayDate(), p.getStartTime(), p.getRoom())).append("<br>")
					.append(p.getTitle()).append("</p>");
		}
		presentations.close();
		// The subject is the my_agenda string, " - " and the event name. The only recipient is the
		// account's own address, and no bookmarks give an empty body.
		EmailUtils.sendEmail(activity, activity.getString(R.string.my_agenda) + " - " + app.getEventName(), agenda.toString(),
				new String[] { EventScribeApplication.getAccountDetails().getAccountEmail() });
	}

	/** The app's name and version. */
	public static void openDialog(Activity activity) {
		showAbout(activity);
	}

	/** The side menu: the settings with my profile and the event's data. */
	public static void openNavigation(Activity activity) {
		activity.startActivity(new Intent(activity, SettingsActivity.class).putExtra("settingsOption", 0));
	}

	/**
	 * Starting an activity from a non-Activity context throws without FLAG_ACTIVITY_NEW_TASK. An
	 * Activity context starts it in the caller's own task.
	 */
	private static void start(Context context, Intent intent) {
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
