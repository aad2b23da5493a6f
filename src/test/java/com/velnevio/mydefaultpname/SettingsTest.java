package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.account.AccountDao;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.activities.login.LoginActivity;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.background.BackgroundLog;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.RetrieveConfigInfoData;
import com.velnevio.mydefaultpname.database.DatabaseHelper;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.apps.AppInfoDao;
import com.velnevio.mydefaultpname.imageloader.ImageCacheCleaner;
import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.mydefaultpname.parsing.account.AccountCreateHandler;
import com.velnevio.mydefaultpname.posters.PosterDownloaderService;
import com.velnevio.mydefaultpname.remote.http.NetworkClient;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.tasks.achievements.Achievement;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.primraer2016.R;
import com.j256.ormlite.dao.Dao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import eventserver.EventServer;

/** Settings: the event's settings, the event list settings, and the usage report. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private EventServer server;
	private AccountDetails account;

	@After
	public void stop() {
		Host.destroyAll();
		server.stop();
	}

	/** The event loaded as the start does, an account made on the server as the login does, and the event's config downloaded. */
	private void loggedIn() throws Exception {
		server = Host.loadEvent();
		NetworkClient.parse("https://www.conference-app.example/app/accounts/AccountCreate2015-02.asp?FirstName=Anne&LastName=Lee"
				+ "&Email=anne@example.org&EventID=PRI16&ClientID=PRIMRAER", new AccountCreateHandler(Host.app(), Conference.getConference("PRI16")));
		Host.download(RetrieveConfigInfoData.class);
		EventScribeApplication.clearCache();
		account = EventScribeApplication.getAccountDetails();
		account.setAccountShareFlag("1");
		new AccountDao(Host.app()).save(account);
	}

	private static SettingsActivity open(int option) throws Exception {
		return Host.launch(new Intent(Host.app(), SettingsActivity.class).putExtra("settingsOption", option));
	}

	/** The rows, laid out: section headers as "# title". */
	private static List<View> rowViews(SettingsActivity screen) throws InterruptedException {
		RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_list);
		Host.waitFor(() -> list.getVisibility() == View.VISIBLE);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 8000);
		List<View> rows = new ArrayList<View>();
		for (int i = 0; i < list.getChildCount(); i++) {
			rows.add(list.getChildAt(i));
		}
		return rows;
	}

	private static String text(View row) {
		TextView title = (TextView) row.findViewById(R.id.row_title_tv);
		return title == null ? "# " + ((TextView) row).getText() : title.getText().toString();
	}

	private static List<String> rows(SettingsActivity screen) throws InterruptedException {
		List<String> texts = new ArrayList<String>();
		for (View row : rowViews(screen)) {
			texts.add(text(row));
		}
		return texts;
	}

	private static View row(SettingsActivity screen, String text) throws InterruptedException {
		for (View row : rowViews(screen)) {
			if (text(row).equals(text)) {
				return row;
			}
		}
		throw new AssertionError("no row " + text);
	}

	private static void tap(SettingsActivity screen, String text) throws InterruptedException {
		row(screen, text).performClick();
		Host.idle();
	}

	private static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String dialogText() {
		return shadowOf(dialog()).getMessage().toString();
	}

	@Test
	public void technicalSupportSendsTheUsageReportMailsSupportAndTestsTheNetwork() throws Exception {
		loggedIn();
		ReportingData view = new ReportingData();
		view.setAppEventID("PRI16");
		view.setDataId("P100");
		view.setDataType(ReportingData.PRESENTATION_VIEWS_DATA_TYPE);
		NavigationHelper.report(Host.app(), view);
		NavigationHelper.report(Host.app(), view);
		SettingsActivity screen = open(0);
		assertEquals("[# Technical Support, Send App Usage, E-mail Tech Support, Check Internet Connection, # Download/Upload Properties, "
				+ "Save Favorites to Calendar, Manual Sync Only, Download All Slides, Download Retina Slides, Download All Posters, Poster Size, "
				+ "Save Audio Files, Autoplay Premium Content, Update Event Data, # App Properties, Rate This App, About This App, "
				+ "# User Properties, Manage Content, Update My Registration, Share My Info, My Profile, anne@example.org, "
				+ account.getAccountKey() + ", E-mail My Summary Link, Unlink Current Account]", rows(screen).toString());

		tap(screen, "Send App Usage");
		Host.waitFor(() -> "Usage Data has been sent".equals(ShadowToast.getTextOfLatestToast()));
		Map<String, String> report = server.usageReports().get(0);
		assertEquals(account.getAccountID() + " PRI16 Anne 1 Android", report.get("AccountID") + " " + report.get("eventID") + " "
				+ report.get("AccountFirstName") + " " + report.get("numPresViews") + " " + report.get("os"));
		assertTrue(report.get("LogData").contains("dataType='PresentationViewsData', extraData='2'"));
		server.stop();
		tap(screen, "Send App Usage");
		Host.waitFor(() -> "Usage Data could not be sent at this time.".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, DatabaseHelper.getHelper(Host.app()).getDaoFor(SyncData.class).countOf());
		server = Host.startServer();
		NavigationHelper.startSync(Host.app(), null); // a later sync sends it
		Host.runNextService();
		Host.waitFor(() -> server.usageReports().size() == 1);

		tap(screen, "E-mail Tech Support");
		Intent mail = Host.nextActivity(1000).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("support@helpdesk.example Tech Support Email - Primraer", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0] + " "
				+ mail.getStringExtra(Intent.EXTRA_SUBJECT));
		tap(screen, "Check Internet Connection");
		Host.waitFor(() -> dialog() != null && dialogText().equals("Network connection test passed."));
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.wifi(false);
		tap(screen, "Check Internet Connection");
		Host.waitFor(() -> dialog().isShowing() && dialogText().startsWith("Network connection test failed."));
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		List<Runnable> queued = new ArrayList<Runnable>(); // the screen closes while its test waits to run
		ShadowPausedAsyncTask.overrideExecutor(queued::add);
		tap(screen, "Check Internet Connection");
		Host.destroyAll();
		queued.get(0).run();
		Host.idle();
		assertFalse(dialog().isShowing());
	}

	@Test
	public void userRowsRefreshTheAccountShareMyInfoAndUnlinkIt() throws Exception {
		loggedIn();
		SettingsActivity screen = open(0);
		server.findAccount("PRI16", "anne@example.org").put("AccountCity", "Lyon");
		tap(screen, account.getAccountKey());
		Host.runNextService();
		Host.idle();
		assertEquals("Your account has been updated.", dialogText());
		assertEquals("Lyon", EventScribeApplication.getAccountDetails().getAccountCity());

		row(screen, "Share My Info").findViewById(R.id.row_switch).performClick();
		assertEquals("0", EventScribeApplication.getAccountDetails().getAccountShareFlag());
		Host.runNextService();
		Host.waitFor(() -> server.findAppUser(account.getAccountID()) != null);
		assertEquals("0", server.findAppUser(account.getAccountID()).get("shareStatus"));

		server.stop();
		shadowOf(Host.app()).clearStartedServices();
		tap(screen, account.getAccountKey());
		Host.runNextService();
		Host.idle();
		assertEquals("Your account could not be updated. Please try again later.", dialogText());

		tap(screen, "Unlink Current Account");
		dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.idle();
		assertFalse(dialog().isShowing());
		tap(screen, "Unlink Current Account");
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent login = Host.nextActivity(1000);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertFalse(new AppInfoDao(Host.app()).findFirst(new QueryParams().addEquals("eventID", "PRI16")).isLoggedIn());
	}

	@Test
	public void downloadAndAppRowsSaveTheChoicesAndOpenTheirScreens() throws Exception {
		loggedIn();
		account.setAccountKey("PPPP1111");
		account.setPosterQuality("2400");
		new AccountDao(Host.app()).save(account);
		Achievement prize = new Achievement();
		DatabaseHelper db = DatabaseHelper.getHelper(Host.app());
		db.getDaoFor(Achievement.class).create(prize);
		TaskData task = new TaskData();
		task.setAppEventID("PRI16");
		task.setScanned("1");
		task.setAchievement(prize);
		Dao<TaskData, Integer> tasks = db.getDaoFor(TaskData.class);
		tasks.create(task);
		BackgroundLog log = new BackgroundLog();
		log.setAppEventID("PRI16");
		log.setAppClientID("PRIMRAER");
		log.setLastDownloadedTimestamp(System.currentTimeMillis());
		db.getDaoFor(BackgroundLog.class).create(log);
		Host.download(PosterDownloaderService.class);
		SettingsActivity screen = open(0);

		tap(screen, "Download All Posters");
		Host.waitFor(() -> ImageCacheCleaner.getCachedFile("https://www.conference-app.example/upload/app/posters/2400/P101.png") != null);
		tap(screen, "Save Favorites to Calendar");
		shadowOf(dialog()).clickOnItem(2);
		Host.answerPermissions(screen, false);
		assertEquals(screen.getString(R.string.calendar_permission_required), dialogText());
		tap(screen, "Save Favorites to Calendar");
		shadowOf(dialog()).clickOnItem(2);
		Host.answerPermissions(screen, true);
		assertEquals(2, IntentFactory.loadSettings(Host.app()).getCalendarFavsOption());

		row(screen, "Manual Sync Only").findViewById(R.id.row_switch).performClick();
		tap(screen, "Poster Size");
		shadowOf(dialog()).clickOnItem(2);
		AccountDetails stored = new AccountDao(Host.app()).findById(account.getId());
		assertTrue(stored.isManualSyncPref());
		assertEquals("3200", stored.getPosterQuality());

		tap(screen, "Reset Scavenger Hunt");
		assertEquals("The scavenger hunt has been reset.", ShadowToast.getTextOfLatestToast());
		assertEquals("0", tasks.queryForId(task.getId()).getScanned());
		assertEquals(0, db.getDaoFor(Achievement.class).countOf());

		tap(screen, "Update Event Data");
		assertEquals("Event Data is being updated in the background.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, db.<Dao<BackgroundLog, Integer>, BackgroundLog>getDaoFor(BackgroundLog.class).queryForId(log.getId()).getLastDownloadedTimestamp());
		Intent update = shadowOf(Host.app()).getNextStartedService();
		assertEquals("com.velnevio.mydefaultpname.background.BackgroundServiceManager PRI16", update.getComponent().getClassName()
				+ " " + update.getStringExtra("eventIdExtra"));

		String[][] opens = { { "Download All Slides", ImageDownloaderActivity.class.getName() },
				{ "About This App", AboutEventActivity.class.getName() },
				{ "Manage Content", PresentationSearchActivity.class.getName() },
				{ "Update My Registration", "com.velnevio.mydefaultpname.account.BasicProfileActivity" },
				{ "My Profile", "com.velnevio.mydefaultpname.attendees.AttendeeProfileActivity" } };
		for (String[] row : opens) {
			tap(screen, row[0]);
			assertEquals(row[1], Host.nextActivity(1000).getComponent().getClassName());
		}
		tap(screen, "Rate This App");
		assertEquals("market://details?id=com.velnevio.primraer2016", Host.nextActivity(1000).getDataString());
		tap(screen, "E-mail My Summary Link");
		Intent mail = Host.nextActivity(1000).getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("https://www.notes.example/app/notes/summarylauncher.asp?AccountKey=PPPP1111&AccountEventID=PRI16"));
	}

	@Test
	public void eventListSettingsFromTheBucketListUpdateTheListAndSwitchTheMenu() throws Exception {
		server = Host.startServer(new File("src/test/resources/multievent"));
		Host.wifi(true);
		Intent next = Host.start();
		AppInfoDao apps = new AppInfoDao(Host.app());
		for (AppInfo app : apps.find(new QueryParams())) {
			app.setEventBucket(app.getEventID().equals("PRI16") ? "Meetings" : "Workshops");
			apps.save(app);
		}
		BucketListActivity buckets = Host.launch(next);
		ListView list = (ListView) buckets.findViewById(R.id.containerList);
		assertEquals("Workshops", list.getAdapter().getItem(1));
		shadowOf(list).performItemClick(1);
		assertEquals("1 Primraer Winter Workshop 2016", list.getCount() + " " + list.getAdapter().getItem(0));
		buckets.findViewById(R.id.bucketsBtn).performClick();
		assertEquals("Meetings", list.getAdapter().getItem(0));
		buckets.findViewById(R.id.settingsBtn).performClick();

		SettingsActivity screen = Host.launch(Host.nextActivity(1000));
		assertEquals("[# Download/Upload Properties, Download Retina Slides, Update Event List, # User Properties, Save Favorites to Calendar, "
				+ "Use Alternate Menu, # App Properties, Rate This App, About This App]", rows(screen).toString());
		tap(screen, "Download Retina Slides"); // the row itself does nothing: its switch toggles
		row(screen, "Download Retina Slides").findViewById(R.id.row_switch).performClick();
		assertTrue(IntentFactory.loadSettings(Host.app()).isRetinaSlidesWhenAvailable());

		apps.delete(apps.findFirst(new QueryParams().addEquals("eventID", "PRW16")));
		tap(screen, "Update Event List");
		Host.runNextService();
		Host.idle();
		assertEquals("Success", ShadowToast.getTextOfLatestToast());
		assertEquals("Primraer Winter Workshop 2016", apps.findFirst(new QueryParams().addEquals("eventID", "PRW16")).getEventName());
		server.stop();
		tap(screen, "Update Event List");
		Host.runNextService();
		Host.idle();
		assertEquals(screen.getString(R.string.downloading_error), ShadowToast.getTextOfLatestToast());

		tap(screen, "Use Alternate Menu");
		assertEquals(ContainerLoadActivity.class.getName(), Host.nextActivity(1000).getComponent().getClassName());
		assertTrue(IntentFactory.loadSettings(Host.app()).isContainerJsonTesting());

		// the first-run choice of the calendar: saving asks for the permissions
		CalendarFavsSelectionActivity calendar = Host.launch(new Intent(Host.app(), CalendarFavsSelectionActivity.class));
		View save = ((android.view.ViewGroup) calendar.findViewById(R.id.button_holder)).getChildAt(1);
		save.performClick();
		Host.answerPermissions(calendar, false);
		assertEquals(calendar.getString(R.string.calendar_permission_required), ShadowToast.getTextOfLatestToast());
		save.performClick();
		Host.answerPermissions(calendar, true);
		assertTrue(save.isSelected() && calendar.isFinishing());
		assertEquals(1, IntentFactory.loadSettings(Host.app()).getCalendarFavsOption());
	}
}
