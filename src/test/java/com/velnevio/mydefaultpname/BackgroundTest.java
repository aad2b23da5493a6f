package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.velnevio.mydefaultpname.documents.DocumentData;
import com.velnevio.mydefaultpname.database.DatabaseHelper;
import com.velnevio.mydefaultpname.account.AccountUpdaterService;
import com.velnevio.mydefaultpname.activities.login.LoginActivity;
import com.velnevio.mydefaultpname.background.BackgroundLog;
import com.velnevio.mydefaultpname.background.BackgroundLogManager;
import com.velnevio.mydefaultpname.background.BackgroundServiceManager;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigDownloaderService;
import com.velnevio.mydefaultpname.config.RetrieveConfigInfoData;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.dataset.PageData;
import com.velnevio.mydefaultpname.events.DownloadFailureEvent;
import com.velnevio.mydefaultpname.events.DownloadSuccessEvent;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.imageloader.ImageCacheCleaner;
import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.mydefaultpname.pages.PageDataLoader;
import com.velnevio.mydefaultpname.presentations.PresentationDownloaderService;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.reporting.ReportingDataSaver;
import com.velnevio.mydefaultpname.service.Analytics;
import com.velnevio.mydefaultpname.service.AutoSyncService;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncManager;
import com.velnevio.primraer2016.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import de.greenrobot.event.EventBus;
import eventserver.EventServer;

/** What the app does while nobody taps: its downloads, the scheduled sync, the upload queue and push messages. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

	private EventServer server;
	private final List<String> events = new ArrayList<String>();

	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	@After
	public void stop() {
		// The default bus outlives the test, so this subscriber must leave it before the next test
		// registers its own.
		EventBus.getDefault().unregister(this);
		Host.destroyAll();
		server.stop();
	}

	/**
	 * Each outcome is kept as text with its request id, so a whole sequence of downloads can be
	 * compared as one string.
	 */
	public void onEvent(DownloadSuccessEvent event) {
		events.add("done " + event.getRequestId());
	}

	public void onEvent(DownloadFailureEvent event) {
		events.add("failed " + event.getRequestId());
	}

	/** A new user from the app's start to the privacy terms, which start the config's download. */
	private Activity newUser() throws Exception {
		server = Host.loadEvent();
		EventBus.getDefault().register(this);
		LoginActivity create = Host.accountScreen();
		Host.fill(create, "Anne", "Smith", "anne@example.org");
		create.findViewById(R.id.createAccountBtn).performClick();
		// Runs the account creation the button started; the screen that then starts is returned,
		// and the first test checks it is the privacy terms.
		Host.runNextService();
		return Host.launchNext();
	}

	/**
	 * Removes the next started service from the queue; null once none is left, which the
	 * assertions use to prove nothing more was started.
	 */
	private static Intent nextService() {
		return shadowOf(Host.app()).getNextStartedService();
	}

	@Test
	public void newUserGetsPastPrivacyOnceTheConfigIsDownloaded() throws Exception {
		Activity privacy = newUser();
		assertEquals(PrivacyActivity.class, privacy.getClass());
		Intent download = nextService();
		assertEquals(RetrieveConfigInfoData.class.getName(), download.getComponent().getClassName());
		// Runs the download on the test thread, so its events, config and stored rows are in place
		// for the checks that follow.
		Robolectric.buildIntentService(RetrieveConfigInfoData.class, download).create().handleIntent();
		assertEquals("[done 8]", events.toString());
		assertEquals("#1F5C99", EventScribeApplication.getConfigInfo().getNavBgColor());
		assertNotNull(ImageCacheCleaner.getCachedFile("http://www.conference-host.example/upload/app/sponsors/acme.png"));
		DatabaseHelper db = DatabaseHelper.getHelper(Host.app()); // the event's pages and documents come with its config
		assertEquals(5, db.getDao(PageData.class).countOf());
		assertEquals(5, db.getDao(DocumentData.class).countOf());
		assertEquals(1, db.getDao(HomeScreenGrid.class).countOf()); // and the home screen's grid
		db.close();
		assertNull(nextService());

		privacy.findViewById(R.id.accept_btn).performClick();
		assertEquals(2, Host.nextActivity(1000).getIntExtra("contentID", 0)); // the config's front matter

		// the server refusing: tried again three times, 3 s apart; offline at the last try, no more
		server.stop();
		// Four runs: the original intent, then each retry that the failure before it started. The
		// fourth failure starts none, so download ends null.
		for (int i = 0; i < 4; i++) {
			Robolectric.buildIntentService(RetrieveConfigInfoData.class, download).create().handleIntent();
			download = nextService();
		}
		assertEquals("[done 8, failed 8, failed 8, failed 8, failed 8]", events.toString());
		assertNull(download);
		Host.wifi(false);
		// Even a try at the last retry count, made offline, must start nothing further.
		Robolectric.buildIntentService(RetrieveConfigInfoData.class, new Intent().putExtra("eventId", "PRI16")
				.putExtra("retryCounter", 3)).create().handleIntent();
		assertNull(nextService());
	}

	@Test
	public void configIsDownloadedOnceThoughTheHomeScreenThatFollowsFails() throws Exception {
		// An empty file at the home screen's path in the served folder makes the server's answer
		// for it empty.
		File home = new File(folder.getRoot(), "app/homescreen/homeScreen2016-01.asp");
		home.getParentFile().mkdirs();
		home.createNewFile(); // the server answers the home screen with nothing
		server = Host.loadEvent(folder.getRoot());
		EventBus.getDefault().register(this);
		Robolectric.buildIntentService(RetrieveConfigInfoData.class, new Intent().putExtra("eventId", "PRI16")).create().handleIntent();
		assertEquals("[done 8]", events.toString());
		assertEquals("#1F5C99", EventScribeApplication.getConfigInfo().getNavBgColor());
		assertNull(nextService()); // not tried again
	}

	@Test
	public void eachDownloadTypeRunsItsDownload() throws Exception {
		newUser();
		Host.runNextService(); // the config
		// Each refresh starts the download of its type. Type 6 stores the event's pages, 9 writes
		// the FAQ PDF into downloads, and 7 fails once the server is stopped.
		NavigationHelper.refresh("PRI16", 6);
		Host.runNextService();
		PageDataLoader pages = new PageDataLoader(Host.app());
		assertEquals(5, pages.find(new QueryParams().addEquals("appEventID", "PRI16")).size());
		pages.close();

		NavigationHelper.refresh("PRI16", 9);
		Host.runNextService();
		File faq = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "PrimraerFAQ.pdf");
		// The file appears only after the service returns, so it is polled for rather than checked
		// once.
		Host.waitFor(faq::exists);

		NavigationHelper.refresh("PRI16", 3);
		Host.runNextService();
		assertEquals("[done 8, done 6, done 9, done 3]", events.toString());

		NavigationHelper.refresh("PRI16", 1);
		Host.runNextService();
		// Type 1 downloads nothing itself; it starts the presentation download for the event.
		Intent area = nextService();
		assertEquals(PresentationDownloaderService.class.getName(), area.getComponent().getClassName());
		assertEquals("PRI16", area.getStringExtra("eventId"));

		server.stop();
		NavigationHelper.refresh("PRI16", 7);
		Host.runNextService();
		// The fifth event, after the four successes asserted above.
		assertEquals("failed 7", events.get(4));
	}

	/**
	 * The services a due sync starts, in start order, each with its downloadTypeExtra. Callers add
	 * the opening bracket and this string ends with the closing one, so it matches List.toString.
	 */
	private static final String AREA_SERVICES = "PresentationDownloaderService 1, PosterDownloaderService 2, AttendeeDownloaderService 4, "
			+ "BoothDownloaderService 21, ConfigDownloaderService 8, AutoSyncService 0, BoothDownloaderService 5]";

	private static String startedServices() {
		List<String> started = new ArrayList<String>();
		for (Intent service; (service = nextService()) != null; ) {
			// The greedy pattern removes everything up to the last dot, leaving the simple class
			// name; a missing downloadTypeExtra reads as 0.
			started.add(service.getComponent().getClassName().replaceAll(".*\\.", "") + " " + service.getIntExtra("downloadTypeExtra", 0));
		}
		return started.toString();
	}

	@Test
	public void scheduledSyncStartsEachDueServiceAndSendsTheQueue() throws Exception {
		newUser();
		Host.runNextService(); // the config
		Context app = Host.app();
		BackgroundServiceManager.startSync(app, "PRI16");
		Host.runNextService();
		BackgroundLogManager logs = new BackgroundLogManager(app);
		List<BackgroundLog> created = logs.find(new QueryParams().addEquals("appEventID", "PRI16"));
		// A new event gets one log per background service: nine here.
		assertEquals(9, created.size());
		assertEquals("[Analytics 0, " + AREA_SERVICES, startedServices()); // a new event downloads everything

		// The first log gets a type no service answers to. After the event's data is reset and
		// updated, the sync starts the area services but not Analytics.
		BackgroundLog unknown = created.get(0);
		unknown.setServiceType("Weather");
		logs.update(unknown);
		logs.close();
		NavigationHelper.resetEventData(app, "PRI16");
		NavigationHelper.updateEventData(app, Conference.getConference("PRI16"));
		Host.runNextService();
		assertEquals("[" + AREA_SERVICES, startedServices());
		BackgroundServiceManager.startSync(app, "PRI16");
		Host.runNextService();
		assertNull(nextService()); // nothing due now

		// the config's refresh reloads the app's config and refreshes the account
		EventScribeApplication.getConfigInfo().setNavBgColor("#000000");
		// The colour was overwritten just above, so reading the served colour back proves the
		// config was reloaded.
		Robolectric.buildIntentService(ConfigDownloaderService.class, new Intent().putExtra("eventId", "PRI16")
				.putExtra("downloadTypeExtra", 8)).create().handleIntent();
		assertEquals("#1F5C99", EventScribeApplication.getConfigInfo().getNavBgColor());
		assertEquals(AccountUpdaterService.class.getName(), nextService().getComponent().getClassName());

		// the queue: what the server refuses stays for the next sync
		String account = EventScribeApplication.getAccountDetails().getAccountID();
		SyncData bookmark = new SyncData();
		bookmark.setDataType("PresentationData");
		bookmark.setPostData("PresentationID=P101&Bookmarked=1");
		new SyncManager(app, Conference.getConference("PRI16")).add(bookmark);
		server.stop();
		Robolectric.buildIntentService(AutoSyncService.class, new Intent().putExtra("conferenceId", "PRI16")).create().handleIntent();
		// The callback marks the end of the sync attempt; only then can the queue be checked for
		// the bookmark it failed to send.
		AtomicBoolean tried = new AtomicBoolean();
		SyncManager.afterSync(() -> tried.set(true));
		Host.waitFor(tried::get);
		assertTrue(SyncManager.isQueued(app, bookmark));
		// A new server replaces the stopped one in the same field, which the After method stops.
		server = Host.startServer();
		Robolectric.buildIntentService(AutoSyncService.class, new Intent().putExtra("conferenceId", "PRI16")).create().handleIntent();
		Host.waitFor(() -> !SyncManager.isQueued(app, bookmark));
		assertEquals("[P101]", server.bookmarks("PRI16", account).toString());

		// the counts of the items shown
		ReportingData shown = new ReportingData();
		shown.setAppEventID("PRI16");
		shown.setDataId("7");
		shown.setDataType(ReportingData.ITEM_VIEWED);
		new ReportingDataSaver().save(shown);
		// Saved twice, so the server's count of 2 shows both views were sent.
		new ReportingDataSaver().save(shown);
		Robolectric.buildIntentService(Analytics.class, Analytics.createIntent(app, "PRI16")).create().handleIntent();
		assertEquals("2", server.itemViews("PRI16", "7", ReportingData.ITEM_VIEWED));
	}

	@Test
	public void pushMessageShowsItsNotificationOpeningTheApp() throws Exception {
		server = Host.startServer();
		GcmIntentService gcm = Robolectric.buildService(GcmIntentService.class).create().get();
		Bundle message = new Bundle();
		message.putString("title", "Keynote moved");
		message.putString("message", "Now in Hall B");
		gcm.onMessageReceived("/topics/news", message);
		// Neither the topic message nor a direct message with an empty bundle posts a
		// notification.
		gcm.onMessageReceived("12345", new Bundle());
		NotificationManager manager = (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(0, shadowOf(manager).size());

		gcm.onMessageReceived("12345", message);
		Notification shown = shadowOf(manager).getAllNotifications().get(0);
		// The message's title goes into the notification's text and its message into the subtext.
		// The notification's own title comes from elsewhere and is only checked to be non-empty.
		assertEquals("Keynote moved", shown.extras.getString(Notification.EXTRA_TEXT));
		assertEquals("Now in Hall B", shown.extras.getString(Notification.EXTRA_SUB_TEXT));
		assertNotNull(manager.getNotificationChannel(shown.getChannelId()));
		assertTrue(shown.contentIntent.isImmutable());
		assertEquals(ContainerLoadActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
		assertFalse(shown.extras.getString(Notification.EXTRA_TITLE).isEmpty());
	}
}
