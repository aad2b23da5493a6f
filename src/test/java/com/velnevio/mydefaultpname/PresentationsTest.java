package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.account.AccountDao;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.config.ConfigInfoDao;
import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.base.ListSearchActivity;
import com.velnevio.mydefaultpname.database.DatabaseHelper;
import com.velnevio.mydefaultpname.dataset.NotesData;
import com.velnevio.mydefaultpname.dataset.ScheduleData;
import com.velnevio.mydefaultpname.imageloader.ImageCache;
import com.velnevio.mydefaultpname.imageloader.ImageCacheCleaner;
import com.velnevio.mydefaultpname.imageloader.ImageLoader;
import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDownloaderService;
import com.velnevio.mydefaultpname.presentations.PresentationManager;
import com.velnevio.mydefaultpname.presentations.PresentationPlayerService;
import com.velnevio.mydefaultpname.presentations.PresentationShareable;
import com.velnevio.mydefaultpname.presentations.events.PresentationEvent;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.reporting.ReportingDataDao;
import com.velnevio.mydefaultpname.service.ManualSyncService;
import com.velnevio.mydefaultpname.sessions.Session;
import com.velnevio.mydefaultpname.sponsors.SponsorData;
import com.velnevio.primraer2016.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import de.greenrobot.event.EventBus;
import eventserver.EventServer;

/** The presentations: their feed, list, detail, slides, thumbnails, handouts, audio, speakers and notes. */
@RunWith(RobolectricTestRunner.class)
public class PresentationsTest {

	private EventServer server;
	private Activity caller;

	/** A logged-in user of the event, its config stored, and the presentations feed downloaded. */
	@Before
	public void loggedIn() throws Exception {
		server = Host.loadEvent();
		ConfigInfo config = Host.config();
		// Label 18 prefixes the session line ("Session: 101 - Plenary"), and label 46 heads the
		// sponsors on the detail screen.
		config.setLabels(Host.labels(18, "Session", 46, "Our Sponsors"));
		// Titles are listed with their number first, as in "1 - Opening Keynote".
		config.setHasPresentationNumbers(true);
		// Two custom fields separated by "@@@". The detail shows them as "Level: Beginner" and
		// "CME Credits: 1.0", and the list can filter on Level.
		config.setCustomPresFields("Level@@@CME Credits");
		new ConfigInfoDao(Host.app()).save(config);
		AccountDetails account = Host.account("1000");
		// At this access level, P102's slides are refused with the slide access toast.
		account.setAccountAccessLevel("1");
		new AccountDao(Host.app()).save(account);
		EventScribeApplication.clearCache();
		// Every test starts with the feed already stored.
		download();
		caller = Host.caller();
	}

	@After
	public void stop() {
		Host.destroyAll();
		server.stop();
	}

	/** Runs the feed's download as the background sync starts it. */
	private static void download() {
		Host.download(PresentationDownloaderService.class);
	}

	/**
	 * Takes the helper for one query and closes it afterwards, even when the query throws.
	 */
	private static <T> List<T> rows(Class<T> table, String column, Object value) throws Exception {
		DatabaseHelper helper = DatabaseHelper.getHelper(Host.app());
		try {
			// The type arguments are given so the DAO returned holds rows of T.
			return helper.<com.j256.ormlite.dao.Dao<T, ?>, T>getDaoFor(table).queryForEq(column, value);
		} finally {
			helper.close();
		}
	}

	@Test
	public void feedStoresTheEventsPresentationsKeepsBookmarksAndSurvivesAnOutage() throws Exception {
		Presentation p = rows(Presentation.class, "id", "P100").get(0);
		assertEquals("Opening Keynote 3 Hall A", p.getTitle() + " " + p.getSlidesCount(false) + " " + p.getRoom());
		assertEquals(3, rows(ScheduleData.class, "appEventID", "PRI16").size());
		assertEquals("Lovelace", rows(PresenterData.class, "PresenterID", "R1").get(0).getLn());
		assertEquals("101", rows(Session.class, "id", "S1").get(0).getNumber());
		assertEquals(1, rows(SponsorData.class, "harvesterId", "H1").size());
		// Bookmarked locally, then downloaded again: the feed must not clear the bookmark.
		p.toggleBookmark();
		new PresentationManager(Host.app(), null).save(p);
		download();
		assertTrue(rows(Presentation.class, "id", "P100").get(0).isBookmarked());
		assertEquals(3, rows(Presentation.class, "appEventID", "PRI16").size());
		// With the server gone the download fails, and the three rows stay.
		server.stop();
		download();
		assertEquals(3, rows(Presentation.class, "appEventID", "PRI16").size());
	}

	/** Opens the list the intent names and waits for its rows. */
	private static List<String> titles(Intent intent) throws Exception {
		return titles((PresentationSearchActivity) Host.launch(intent));
	}

	private static List<String> titles(ListSearchActivity list) throws Exception {
		ListView view = (ListView) list.findViewById(android.R.id.list);
		Host.waitFor(() -> view.getVisibility() == View.VISIBLE);
		List<String> titles = new ArrayList<String>();
		// Starts past the header rows. Calling getView with no recycled view builds every row,
		// whether visible or not.
		for (int i = view.getHeaderViewsCount(); i < view.getAdapter().getCount(); i++) {
			titles.add(((TextView) view.getAdapter().getView(i, null, view).findViewById(android.R.id.text1)).getText().toString());
		}
		return titles;
	}

	@Test
	public void searchModesListTheirPresentations() throws Exception {
		NavigationHelper.openPresentationList(caller, 12, false);
		assertEquals("[1 - Opening Keynote, 2 - Data in Practice, 10 - Members Only Workshop]", titles(Host.nextActivity(1000)).toString());
		NavigationHelper.openPresentationSearch(caller, 7, "trackName", "Research");
		assertEquals("[2 - Data in Practice, 10 - Members Only Workshop]", titles(Host.nextActivity(1000)).toString());
		HashMap<String, String> field = new HashMap<String, String>();
		field.put("fieldName", "Level");
		field.put("fieldValue", "Advanced");
		NavigationHelper.openPresentationFilter(caller, 13, field, false);
		assertEquals("[2 - Data in Practice]", titles(Host.nextActivity(1000)).toString());
		NavigationHelper.openPresentationList(caller, 0, true);
		assertEquals("[1 - Opening Keynote]", titles(Host.nextActivity(1000)).toString());

		// P102 ("10 - Members Only Workshop") runs from a minute ago to a minute ahead, so it is
		// current and option 5 lists only it.
		Presentation now = rows(Presentation.class, "id", "P102").get(0);
		long seconds = System.currentTimeMillis() / 1000;
		now.setStartUNIX(String.valueOf(seconds - 60));
		now.setEndUNIX(String.valueOf(seconds + 60));
		new PresentationManager(Host.app(), null).save(now);
		NavigationHelper.openPresentationSearch(caller, 5, null, null);
		assertEquals("[10 - Members Only Workshop]", titles(Host.nextActivity(1000)).toString());
		// A notes row for P101 ("2 - Data in Practice") puts it alone in option 6.
		NotesData notes = new NotesData();
		notes.setAppEventID("PRI16");
		notes.setNotesPresentationID("P101");
		DatabaseHelper.getHelper(Host.app()).getDaoFor(NotesData.class).create(notes);
		NavigationHelper.openPresentationList(caller, 6, false);
		assertEquals("[2 - Data in Practice]", titles(Host.nextActivity(1000)).toString());
	}

	@Test
	public void searchFiltersAsTypedOpensPicksAndDeletesDownloadsOnASwipe() throws Exception {
		NavigationHelper.openPresentationSearch(caller, 0, null, null);
		PresentationSearchActivity list = Host.launchNext();
		assertEquals(3, titles(list).size());
		((EditText) list.findViewById(R.id.search_box)).setText("data");
		// Filtering follows the typing rather than running at once, so the count is awaited.
		Host.waitFor(() -> list.adapter.getCount() == 1);
		ListView view = (ListView) list.findViewById(android.R.id.list);
		view.performItemClick(null, 0, 0);
		assertEquals("P101", Host.nextActivity(1000).getStringExtra("presentationID"));

		// A cached slide gives the delete something to remove.
		Presentation p = list.adapter.getItem(0);
		String slide = p.getFilenameURL("1", false);
		ImageLoader.getInstance(list).loadImageSync(slide, Presentation.SLIDE_FILES);
		// A swipe from x 10 to x 300 in 10 ms puts the row into delete mode, so the next tap asks
		// to delete instead of opening.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 300, 10, 0));
		view.performItemClick(null, 0, 0);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(list.getString(R.string.delete_content_confirmation), shadowOf(confirm).getTitle());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.idle();
		assertEquals(null, ImageCacheCleaner.getCachedFile(slide));
		// The tap after the swipe opened nothing.
		assertEquals(null, shadowOf(Host.app()).getNextStartedActivity());

		((EditText) list.findViewById(R.id.search_box)).setText("");
		Host.waitFor(() -> list.adapter.getCount() == 3);
		shadowOf(list).clickMenuItem(R.id.filter);
		View picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		ArrayList<View> boxes = new ArrayList<View>();
		// findViewsWithText appends without clearing the list. So "Keynote" lands at 0, "Apply" at
		// 1 and, in the reopened picker, "Clear" at 2.
		picker.findViewsWithText(boxes, "Keynote", View.FIND_VIEWS_WITH_TEXT);
		boxes.get(0).performClick();
		picker.findViewsWithText(boxes, "Apply", View.FIND_VIEWS_WITH_TEXT);
		boxes.get(1).performClick();
		// With only Keynote checked, P100 alone remains.
		Host.waitFor(() -> list.adapter.getCount() == 1);
		assertEquals("P100", list.adapter.getItem(0).getId());
		shadowOf(list).clickMenuItem(R.id.filter);
		picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		picker.findViewsWithText(boxes, "Clear", View.FIND_VIEWS_WITH_TEXT);
		boxes.get(2).performClick();
		Host.waitFor(() -> list.adapter.getCount() == 3);
	}

	@Test
	public void detailShowsThePresentationCountsItBookmarksSharesAndFollowsBadges() throws Exception {
		NavigationHelper.showPresentation(caller, "P100");
		PresentationDisplayActivity detail = Host.launchNext();
		String shown = Host.describe(detail);
		// Each fragment is checked alone, so the rest of the layout may change around them.
		for (String text : new String[] { "[Keynote]", "[1 - Opening Keynote]", "[Session: 101 - Plenary]", "[Monday, May 2]",
				"[9:00 AM - 10:00 AM]", "[Room: Hall A]", "[3 slides (has audio)]", "[Level: Beginner\nCME Credits: 1.0]",
				"[Moderator:]\n  [Ada Lovelace, PhD]\n  [Analytical Society]\n  [Charles Babbage]", "web: How the meeting began",
				"[Our Sponsors]" }) {
			assertTrue(text, shown.contains(text));
		}
		// Opening counts one view of P100.
		ReportingData view = new ReportingDataDao(Host.app()).queryByFilter(Collections.singletonMap("dataType", "PresentationViewsData")).get(0);
		assertEquals("P100 1", view.getDataId() + " " + view.getExtraData());
		// The detail starts the audio player as it opens.
		assertEquals(PresentationPlayerService.class.getName(), shadowOf(Host.app()).getNextStartedService().getComponent().getClassName());

		// Child 1 of the footer is the bookmark icon.
		View bookmark = ((ViewGroup) detail.findViewById(R.id.footer_icons)).getChildAt(1);
		bookmark.performClick();
		assertTrue(rows(Presentation.class, "id", "P100").get(0).isBookmarked());
		String account = EventScribeApplication.getAccountDetails().getAccountID();
		// The bookmark reaches the server asynchronously, and the tap also starts the manual sync.
		Host.waitFor(() -> server.bookmarks("PRI16", account).contains("P100"));
		assertEquals(ManualSyncService.class.getName(), shadowOf(Host.app()).getNextStartedService().getComponent().getClassName());
		shadowOf(detail).clickMenuItem(R.id.share);
		assertEquals("P100", ((PresentationShareable) Host.nextActivity(1000).getSerializableExtra("shareable")).getDataId());
		shadowOf(detail).clickMenuItem(R.id.syncNotes);
		assertEquals(ManualSyncService.class.getName(), shadowOf(Host.app()).getNextStartedService().getComponent().getClassName());

		ViewGroup badges = (ViewGroup) detail.findViewById(R.id.badge_holder_ll);
		// Badge 0 opens a web page, and badge 1 links to P101.
		badges.getChildAt(0).performClick();
		assertEquals("https://www.conference-host.example/app/cme.html", Host.nextActivity(1000).getStringExtra("webviewUrl"));
		badges.getChildAt(1).performClick();
		assertEquals("P101", Host.nextActivity(1000).getStringExtra("presentationID"));
		detail.finish();
	}

	@Test
	public void slidesDownloadThenPlayWithTheirAudioUnlessRefused() throws Exception {
		// Set before any player loads, so every slide audio source is recorded.
		List<Integer> played = audioPlayed();
		// With auto play on, the slide show plays each slide's audio and turns the page when it
		// ends.
		EventScribeApplication.getSettingsInfo().setAutoPlayAudio(true);
		open("P100").findViewById(R.id.img_slides).performClick();
		Intent download = Host.nextActivity(1000);
		SlideDownloader downloader = Host.launch(download);
		// Allows up to ten seconds for the three slides to download before the show starts.
		Intent show = Host.nextActivity(10000);
		// The progress text keeps the last slide, 3 of 3.
		assertEquals("Downloading slide 3/3", ((TextView) downloader.findViewById(R.id.retrieving_thumbnails)).getText().toString());
		// Read with true as the default, so "false" means the extra was set.
		assertEquals("P100 false", show.getStringExtra("presentationID") + " " + show.getBooleanExtra("updatedSlides", true));
		assertTrue(downloader.isFinishing());
		assertTrue(ImageCache.find("https://www.conference-host.example/upload/slides/P100/1.jpg") instanceof Bitmap);

		SlideShowActivity slides = Host.launch(show);
		ViewPager pager = (ViewPager) slides.findViewById(R.id.pager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(View.VISIBLE, slides.audioButton.getVisibility());
		assertEquals("[1]", played.toString());
		// Slide 1's audio lasts 1 s, so within 2 s the pager moves to slide 2. That slide has no
		// audio: its button hides and nothing is added to played.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(1, pager.getCurrentItem());
		assertEquals(View.GONE, slides.audioButton.getVisibility());
		// Index 2 is slide 3, whose audio plays on arrival.
		pager.setCurrentItem(2);
		assertEquals("[1, 3]", played.toString());
		assertEquals(View.VISIBLE, slides.audioButton.getVisibility());

		open("P102").findViewById(R.id.img_slides).performClick();
		// Refused at this account's access level before any download starts.
		assertEquals(Host.app().getString(R.string.slide_access_level), ShadowToast.getTextOfLatestToast());
		open("P101").findViewById(R.id.img_slides).performClick();
		SlideDownloader failed = Host.launchNext();
		// The slide download for P101 fails, and the screen closes itself with a toast.
		Host.waitFor(failed::isFinishing);
		assertEquals("Presentation was unable to be downloaded.", ShadowToast.getTextOfLatestToast());
		EventScribeApplication.getSettingsInfo().setWifiOnly(true);
		Host.wifi(false);
		// With wi-fi only set and no wi-fi, the downloader closes at once and leaves a dialog.
		SlideDownloader noWifi = Host.launch(download);
		assertTrue(noWifi.isFinishing());
		assertEquals("No Wifi", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		Host.wifi(true); // paused and resumed, the download still stops when the wi-fi goes
		ActivityController<SlideDownloader> resumed = Robolectric.buildActivity(SlideDownloader.class, download).setup().pause().resume();
		// Kept to tell the dialog the broadcast brings apart from any earlier one.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		Host.wifi(false);
		Host.app().sendBroadcast(new Intent(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION));
		Host.idle();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() != before && resumed.get().isFinishing());
		assertEquals("No Wifi", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		resumed.destroy();
	}

	/** The slides of P100 whose audio the players load, each lasting a second. */
	private List<Integer> audioPlayed() {
		List<Integer> played = new ArrayList<Integer>();
		// Called for each source a player loads. It records P100's slide audio by number and gives
		// every source 1 s with no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			for (int n = 1; n <= 3; n++) {
				if (source.equals(DataSource.toDataSource(server.url() + "/upload/slides/P100/audio/" + n + ".mp3"))) {
					played.add(n);
				}
			}
			return new ShadowMediaPlayer.MediaInfo(1000, 0);
		});
		return played;
	}

	private PresentationDisplayActivity open(String id) throws Exception {
		NavigationHelper.showPresentation(caller, id);
		return Host.launchNext();
	}

	@Test
	public void thumbnailGridOpensThePresentationTapped() throws Exception {
		NavigationHelper.openThumbnails(caller);
		ThumbnailSearchActivity grid = Host.launchNext();
		GridView view = (GridView) grid.findViewById(R.id.grid);
		assertEquals(3, view.getAdapter().getCount());
		// Position 2 of the grid is P100.
		view.performItemClick(null, 2, 2);
		Intent opened = Host.nextActivity(1000);
		assertEquals("P100", opened.getStringExtra("presentationID"));
		assertEquals(PresentationDisplayActivity.class.getName(), opened.getComponent().getClassName());
	}

	@Test
	public void handoutsAndPdfsDownloadAndOpenAndAllSlidesDownloadUntilTheNetworkGoes() throws Exception {
		PresentationDisplayActivity detail = open("P100");
		// The detail saves the presentation PDF and the presenter handout to the downloads folder
		// on its own, and both must be non-empty.
		File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		File handout = new File(downloads, "T1_R1-handout.pdf");
		Host.waitFor(() -> new File(downloads, "P100.pdf").length() > 0 && handout.length() > 0);
		View icon = detail.findViewById(R.id.presenter_holder_ll).findViewById(R.id.presenter_handout_iv);
		icon.performClick();
		assertEquals(PdfWebviewActivity.class.getName(), Host.nextActivity(1000).getComponent().getClassName());
		// With the handout gone, the tap has to download it, which wi-fi only refuses while wi-fi
		// is off.
		handout.delete();
		EventScribeApplication.getSettingsInfo().setWifiOnly(true);
		Host.wifi(false);
		icon.performClick();
		assertEquals("Cannot download if wifi is not connected.", ShadowToast.getTextOfLatestToast());
		Host.wifi(true);
		icon.performClick();
		// Without the file on disk, the tap opens the handout's server URL in the web view.
		assertTrue(Host.nextActivity(1000).getStringExtra("webviewUrl").endsWith("/upload/pdf/R1-handout.pdf"));

		List<Runnable> queued = new ArrayList<Runnable>();
		// AsyncTasks are queued here instead of run, so the test picks which one runs and when.
		ShadowPausedAsyncTask.overrideExecutor(queued::add);
		NavigationHelper.downloadAllSlides(caller);
		Intent all = Host.nextActivity(1000);
		ImageDownloaderActivity stopped = Host.launch(all);
		Host.wifi(false);
		// Losing the network mid-download cancels the task and closes the screen.
		Host.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Host.idle();
		assertTrue(stopped.isFinishing() && stopped.downloadTask.isCancelled());
		Host.wifi(true);
		ImageDownloaderActivity downloader = Host.launch(all);
		// Index 1 is the second downloader's task. The first, at 0, belongs to the cancelled one
		// and never runs.
		queued.get(1).run();
		Host.idle();
		// Two slides fail, yet the screen closes, and slides that arrived, such as P100's third,
		// stay cached.
		assertEquals("2 slides could not be downloaded.", ShadowToast.getTextOfLatestToast());
		assertTrue(downloader.isFinishing());
		assertTrue(ImageCacheCleaner.getCachedFile("https://www.conference-host.example/upload/slides/P100/3.jpg") != null);
		ImageDownloaderActivity rotated = Host.launch(all); // destroyed mid-download, as a rotation does: its download stops
		Host.destroyAll();
		assertTrue(rotated.downloadTask.isCancelled());
	}

	@Test
	public void audioPlaysSlideAfterSlideUntilTheDetailCloses() throws Exception {
		List<Integer> played = audioPlayed();
		open("P100");
		ServiceController<PresentationPlayerService> player = Robolectric.buildService(PresentationPlayerService.class,
				shadowOf(Host.app()).getNextStartedService()).create().startCommand(0, 1);
		// Slides 1 and 3 each have 1 s of audio and slide 2 has none, so 2 s plays both in turn.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("[1, 3]", played.toString());
		// A PresentationEvent makes the player stop itself.
		EventBus.getDefault().post(new PresentationEvent());
		assertTrue(shadowOf(player.get()).isStoppedBySelf());
		player.destroy();
	}

	@Test
	public void speakersOpenTheirBioWithTheirPresentationsAndBookmark() throws Exception {
		((ViewGroup) open("P100").findViewById(R.id.presenter_holder_ll)).getChildAt(0).performClick();
		SpeakerBio bio = Host.launchNext();
		assertEquals("[1 - Opening Keynote]", titles(bio).toString());
		assertTrue(Host.describe(bio).contains("[Ada Lovelace, PhD]\n  [Analytical Society]\n  [Wrote the first program.]"));
		((ViewGroup) bio.findViewById(R.id.footer_icons)).getChildAt(0).performClick();
		assertTrue(rows(PresenterData.class, "PresenterID", "R1").get(0).isBookmarked());
		NavigationHelper.openSpeakerBios(caller);
		SpeakerBio speakers = Host.launchNext();
		assertEquals("[Charles Babbage, Ada Lovelace]", titles(speakers).toString());
		((ListView) speakers.findViewById(android.R.id.list)).performItemClick(null, 0, 0);
		assertEquals("R2", Host.nextActivity(1000).getStringExtra("presenterID"));
	}

	@Test
	public void notesDrawingIsReplacedWhenItChanges() throws Exception {
		NavigationHelper.openPresentationSearch(caller, 0, null, null);
		ItemPickerDialog dialog = new ItemPickerDialog((PresentationSearchActivity) Host.launchNext());
		NotesData notes = new NotesData();
		notes.setNotesPresentationID("P100");
		// Stored through the dialog's helper, so the row has its ID before the drawing is synced.
		dialog.dbHelper.getDaoFor(NotesData.class).create(notes);
		LinkedList<CoordsData> drawing = new LinkedList<CoordsData>(Arrays.asList(new CoordsData(), new CoordsData()));
		// Two points where none were stored count as a change, so the coords are replaced and the
		// notes flagged.
		SyncCoordsTask changed = new SyncCoordsTask(dialog, drawing, notes);
		changed.execute();
		Host.waitFor(() -> changed.getStatus() == AsyncTask.Status.FINISHED);
		assertEquals(2, dialog.loadCoords(notes).size());
		assertTrue(rows(NotesData.class, "id", notes.getId()).get(0).isCoordsChanged());
		List<CoordsData> stored = dialog.loadCoords(notes);
		// The flag is cleared, then the stored drawing is synced again. Being unchanged, it must
		// stay as stored and leave the flag off.
		notes.setCoordsChanged(false);
		SyncCoordsTask same = new SyncCoordsTask(dialog, new LinkedList<CoordsData>(stored), notes);
		same.execute();
		Host.waitFor(() -> same.getStatus() == AsyncTask.Status.FINISHED);
		assertEquals(stored.toString(), dialog.loadCoords(notes).toString());
		assertTrue(!rows(NotesData.class, "id", notes.getId()).get(0).isCoordsChanged());
	}
}
