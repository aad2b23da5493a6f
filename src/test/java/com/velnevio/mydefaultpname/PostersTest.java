package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.velnevio.mydefaultpname.account.AccountDao;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.audio.AudioPlayer;
import com.velnevio.mydefaultpname.bitly.Shareable;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.config.ConfigInfoDao;
import com.velnevio.mydefaultpname.data.posters.PosterDao;
import com.velnevio.mydefaultpname.database.DatabaseHelper;
import com.velnevio.mydefaultpname.events.ErrorEvent;
import com.velnevio.mydefaultpname.imageloader.ImageCacheCleaner;
import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterDisplayActivity;
import com.velnevio.mydefaultpname.posters.PosterDownloaderService;
import com.velnevio.mydefaultpname.posters.PosterPlayerService;
import com.velnevio.mydefaultpname.posters.PosterSearchActivity;
import com.velnevio.mydefaultpname.posters.events.AudioStartedEvent;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerData;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.reporting.ReportingDataDao;
import com.velnevio.primraer2016.R;
import com.j256.ormlite.dao.Dao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import eventserver.EventServer;

/** The posters: their feed, lists, detail, audio and presenters, on the server replacement's data. */
@RunWith(RobolectricTestRunner.class)
public class PostersTest {

	/**
	 * The config's poster audio prefix set in loadEvent, followed by the poster ID and ".mp3".
	 * Opening P101 must start the player with exactly this URL.
	 */
	private static final String AUDIO = "https://www.conference-app.example/upload/app/posters/audio/P101.mp3";

	private EventServer server;
	private Activity caller;
	private Dao<PosterData, String> posters;
	/**
	 * Filled by the onEvent methods while this test is registered on the EventBus, in the order
	 * the events arrive. It is never cleared between steps.
	 */
	private final List<Object> events = new ArrayList<Object>();

	/** The event as the start and the login leave it: its account (large posters) and its config. */
	@Before
	public void loadEvent() throws Exception {
		server = Host.loadEvent();
		AccountDetails account = Host.account("1000");
		// The poster image URLs checked below take this quality as their folder, as in
		// .../posters/2400/P101.png.
		account.setPosterQuality("2400");
		new AccountDao(Host.app()).save(account);
		ConfigInfo config = Host.config();
		// Label 2 heads the presenter on the detail screen, and label 17 titles the By Presenter
		// list (option 4).
		config.setLabels(Host.labels(2, "Presenter", 17, "By Presenter"));
		// Title of the list that option 2 opens.
		config.setLabelBrowseByPosterNumber("By Number");
		config.setPosterAudio("https://www.conference-app.example/upload/app/posters/audio/");
		new ConfigInfoDao(Host.app()).save(config);
		// Cleared after both saves so the application reads the account and config just stored.
		EventScribeApplication.clearCache();
		caller = Host.caller();
		posters = DatabaseHelper.getHelper(Host.app()).getDaoFor(PosterData.class);
	}

	@After
	public void stop() {
		Host.destroyAll();
		server.stop();
	}

	/** Starts the download as the background sync does, and runs it. */
	private static void download() {
		Host.download(PosterDownloaderService.class);
	}

	/** The list's title and its posters, once filtered. */
	private static String shown(PosterSearchActivity list) throws InterruptedException {
		// The list becomes visible only once its filtering ends, so counting earlier would read no
		// rows.
		Host.waitFor(() -> list.findViewById(android.R.id.list).getVisibility() == View.VISIBLE);
		// The title comes first, so a list without one starts with a space, as in " P101".
		StringBuilder out = new StringBuilder(((TextView) list.getActionBar().getCustomView()).getText());
		ListView view = (ListView) list.findViewById(android.R.id.list);
		for (int i = 0; i < view.getCount(); i++) {
			out.append(' ').append(((PosterData) view.getItemAtPosition(i)).getPosterID());
		}
		return out.toString();
	}

	private String search(int option, String extra, String value) throws Exception {
		NavigationHelper.openPosterSearch(caller, option, extra, value);
		return shown(Host.launchNext());
	}

	@Test
	public void feedStoresThePostersAndPresentersKeepingBookmarksAndAFailedDownloadChangesNothing() throws Exception {
		download();
		PosterData p101 = posters.queryForId("P101");
		assertEquals("PRI16 PRIMRAER Anne Ortiz 1462280400 bookmark,audio,share", p101.getAppEventID() + " "
				+ p101.getAppClientID() + " " + p101.getPosterPresenterName() + " " + p101.getPosterStartTimeUNIX() + " "
				+ p101.getPosterButtons());
		assertEquals(3, posters.countOf());
		assertEquals(3, DatabaseHelper.getHelper(Host.app()).getDaoFor(PosterSpeakerData.class).countOf());
		assertTrue(EventScribeApplication.getAccountDetails().isPostersDownloaded());

		p101.setBookmarked("1");
		posters.update(p101);
		download();
		assertEquals("1", posters.queryForId("P101").getBookmarked());
		// Port 1 on the loopback refuses the connection, so every later download fails.
		System.setProperty("event.server", "http://127.0.0.1:1");
		// Deleted locally before the failing download. A count of 2 afterwards shows the failure
		// neither restored P103 nor touched the bookmark.
		posters.deleteById("P103");
		download();
		assertEquals(2, posters.countOf());
		assertEquals("1", posters.queryForId("P101").getBookmarked());
	}

	@Test
	public void eachSearchOptionListsItsPostersTypingFiltersAndATapOpensThePoster() throws Exception {
		// Before any download the list stays empty and only a toast answers.
		assertEquals("", search(1, null, null));
		assertEquals("Event Information is still being downloaded.  Please be patient.", ShadowToast.getTextOfLatestToast());
		download();
		PosterData p101 = posters.queryForId("P101");
		p101.setBookmarked("1");
		posters.update(p101);
		PosterData p103 = posters.queryForId("P103");
		// Started a minute ago and ending in an hour, P103 is current, which is what option 9
		// lists.
		p103.setPosterStartTimeUNIX((int) (System.currentTimeMillis() / 1000) - 60);
		p103.setPosterEndTimeUNIX(p103.getPosterStartTimeUNIX() + 3600);
		posters.update(p103);

		assertEquals(" P101 P102 P103", search(0, null, null));
		assertEquals(3, PosterDao.searchAll(DatabaseHelper.getHelper(Host.app()), "", new HashMap<String, String>()).size()); // unfiltered
		assertEquals(" P101 P102 P103", search(1, null, null));
		assertEquals("Imaging P101 P102", search(3, PosterSearchActivity.trackExtra, "Imaging"));
		assertEquals("By Presenter P102 P101", search(4, null, null));
		assertEquals(" P101", search(5, null, null));
		// Nothing has been opened in detail yet. Once P101 has been, this option lists it.
		assertEquals("", search(6, null, null));
		assertEquals("May 4, 2016 P103", search(7, PosterSearchActivity.dateExtra, "May 4, 2016"));
		assertEquals(" P103", search(8, PosterSearchActivity.sessionExtra, "Session B"));
		assertEquals(" P103", search(9, null, null));
		assertEquals("Therapy P102", search(10, PosterSearchActivity.topicExtra, "Therapy"));
		assertEquals("May 3, 2016 P101 P102", search(11, PosterSearchActivity.dateExtra, "May 3, 2016"));

		NavigationHelper.openPosterSearch(caller, 2, null, null);
		PosterSearchActivity byNumber = Host.launchNext();
		assertEquals("By Number P103 P102 P101", shown(byNumber));
		ListView rows = (ListView) byNumber.findViewById(android.R.id.list);
		// Sections go by hundreds of the poster number: P103 is number 9, in section 0, and P101
		// is 101, in section 100.
		assertEquals("[0, 100]", Arrays.toString(((SectionIndexer) rows.getAdapter()).getSections()));
		((EditText) byNumber.findViewById(R.id.search_box)).setText("gene");
		Host.waitFor(() -> rows.getCount() == 1);
		assertEquals("By Number P102", shown(byNumber));
		// Position 0 is of the filtered rows, so this opens P102, not the P103 that heads the full
		// list.
		rows.performItemClick(null, 0, 0);
		Intent open = Host.nextActivity(1000);
		assertEquals(PosterDisplayActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("P102", ((PosterData) open.getSerializableExtra("posterData")).getPosterID());
	}

	@Test
	public void detailShowsThePosterCountsTheViewKeepsTheImageAndItsIconsBookmarkAndShare() throws Exception {
		download();
		NavigationHelper.openPoster(caller, posters.queryForId("P101"));
		PosterDisplayActivity detail = Host.launchNext();
		assertEquals("PosterDisplayActivity\n  [Track: Imaging]\n  [(101) Imaging the Ocular Surface]\n  [Presenter]"
				+ "\n  [Anne Ortiz]\n  [May 3, 2016: 9:00 AM - 10:00 AM]\n  [Audio available]\n  web: Tear film imaging in 40 patients.\n  [Share]",
				Host.describe(detail));
		// Opening the detail starts the player service at once, with the audio URL as its extra.
		assertEquals(AUDIO, shadowOf(Host.app()).getNextStartedService().getStringExtra("localMp3UriExtra"));
		List<String> counted = new ArrayList<String>();
		for (ReportingData data : new ReportingDataDao(Host.app()).queryByFilter(Collections.singletonMap("dataType", "PosterViewsData"))) {
			counted.add(data.getDataId() + " " + data.getExtraData());
		}
		// One open makes one view row for P101, with 1 as its extra data.
		assertEquals("[P101 1]", counted.toString());
		ImageView thumbnail = (ImageView) detail.findViewById(R.id.poster_thumbnail);
		Host.waitFor(() -> thumbnail.getDrawable() != null && detail.findViewById(R.id.progressBar).getVisibility() == View.GONE);
		Host.waitFor(() -> ImageCacheCleaner.getCachedFile("https://www.conference-app.example/upload/app/posters/2400/P101.png") != null);
		// After the detail has opened P101, option 6 lists it.
		assertEquals(" P101", search(6, null, null));
		thumbnail.performClick();
		assertEquals("https://www.conference-app.example/upload/app/posters/2400/P101.png",
				Host.nextActivity(1000).getStringExtra("uriExtra"));

		LinearLayout icons = (LinearLayout) detail.findViewById(R.id.footer_icons);
		// One icon per entry of the poster's buttons: bookmark, audio and share.
		assertEquals(3, icons.getChildCount());
		icons.findViewWithTag("bookmark").performClick();
		assertEquals("1", posters.queryForId("P101").getBookmarked());
		icons.findViewWithTag("share").performClick();
		assertEquals("com.velnevio.mydefaultpname.bitly.ShareableActivity", Host.nextActivity(1000).getComponent().getClassName());
		shadowOf(detail).clickMenuItem(R.id.share);
		Intent share = Host.nextActivity(1000);
		assertEquals("com.velnevio.mydefaultpname.bitly.ShareableActivity", share.getComponent().getClassName());
		Shareable shared = (Shareable) share.getSerializableExtra("shareable");
		assertEquals("P101 PosterData Imaging the Ocular Surface", shared.getDataId() + " " + shared.getDataType() + " " + shared.getEmailSubject());

		NavigationHelper.openPoster(caller, posters.queryForId("P103"));
		PosterDisplayActivity bare = Host.launchNext();
		// P103 shows no presenter or audio line, and its thumbnail is hidden.
		assertEquals("PosterDisplayActivity\n  [Track: Surgery]\n  [(9) A Student Survey of Cataract Surgery]"
				+ "\n  [May 4, 2016: 9:00 AM - 10:00 AM]\n  [Share]", Host.describe(bare));
		assertEquals(View.GONE, bare.findViewById(R.id.poster_thumbnail).getVisibility());
	}

	/**
	 * The EventBus calls public methods named onEvent, by their parameter type, once this test
	 * registers.
	 */
	public void onEvent(AudioStartedEvent event) {
		events.add("started");
	}

	public void onEvent(ErrorEvent event) {
		events.add(event.getMessage());
	}

	private static ServiceController<PosterPlayerService> player(Intent intent) {
		// Created and started with no flags as start ID 1, as the system would after startService.
		return Robolectric.buildService(PosterPlayerService.class, intent).create().startCommand(0, 1);
	}

	@Test
	public void audioPlaysWhenReadyPausesAndStopsWithTheScreenAndAFailedLoadIsAnError() throws Exception {
		// A 60 s clip that takes 500 ms to prepare, so playback waits on the looper.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Host.app(), Uri.parse(AUDIO)), new ShadowMediaPlayer.MediaInfo(60000, 500));
		de.greenrobot.event.EventBus.getDefault().register(this);
		download();
		NavigationHelper.openPoster(caller, posters.queryForId("P101"));
		PosterDisplayActivity detail = Host.launchNext();
		ServiceController<PosterPlayerService> service = player(shadowOf(Host.app()).getNextStartedService());
		// The player is private to the service, so the test reads it by reflection.
		Field field = PosterPlayerService.class.getDeclaredField("mediaPlayer");
		field.setAccessible(true);
		AudioPlayer audio = (AudioPlayer) field.get(service.get());
		View play = ((LinearLayout) detail.findViewById(R.id.footer_icons)).findViewWithTag("audio");
		play.performClick();
		// Still preparing: playback begins only once the 500 ms preparation has passed.
		assertFalse(audio.isPlaying());
		// One second covers the 500 ms preparation, so playback starts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(audio.isPlaying());
		assertEquals("[started]", events.toString());
		// A second tap pauses.
		play.performClick();
		assertFalse(audio.isPlaying());

		detail.finish();
		Host.destroyAll();
		// Closing the screen makes the service stop itself.
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
		service.destroy();

		String missing = AUDIO.replace("P101", "P999");
		// Loading this URL throws, as a missing file on the server would.
		ShadowMediaPlayer.addException(DataSource.toDataSource(Host.app(), Uri.parse(missing)), new IOException("404"));
		ServiceController<PosterPlayerService> failed = player(new Intent().putExtra("localMp3UriExtra", missing));
		NavigationHelper.openPoster(caller, posters.queryForId("P101"));
		PosterDisplayActivity shown = Host.launchNext();
		((LinearLayout) shown.findViewById(R.id.footer_icons)).findViewWithTag("audio").performClick();
		// "started" remains from the first player, and the failed load adds its error after it.
		assertEquals("[started, Error: Could not load audio.]", events.toString());
		// The toast is posted on the main looper and shows only once that runs.
		Host.idle();
		assertEquals("Error: Could not load audio.", ShadowToast.getTextOfLatestToast()); // the screen shown tells it
		failed.destroy();
		de.greenrobot.event.EventBus.getDefault().unregister(this);
	}

	@Test
	public void presentersOpenTheirPosterOrThePostersByPresenter() throws Exception {
		download();
		// S2 presents only P102, which opens at once. S1, with two posters, gets the By Presenter
		// list.
		NavigationHelper.showPosterPresenter(caller, "S2");
		Intent one = Host.nextActivity(1000);
		assertEquals("P102", ((PosterData) one.getSerializableExtra("posterData")).getPosterID());
		NavigationHelper.showPosterPresenter(caller, "S1");
		assertEquals("By Presenter P102 P101", shown(Host.launchNext()));
		NavigationHelper.openPosterPresenters(caller);
		// Option 4 is the By Presenter list.
		assertEquals(4, Host.nextActivity(1000).getIntExtra("searchOption", 0));
	}
}
