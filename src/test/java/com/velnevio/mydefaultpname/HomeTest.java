package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.velnevio.mydefaultpname.account.AccountDao;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.config.ConfigInfoDao;
import com.velnevio.mydefaultpname.database.DatabaseHelper;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.home.HomeRecyclerActivity;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.reporting.ReportingDataDao;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.tiles.TileActionDispatcher;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenActivity;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenImageSet;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.primraer2016.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import eventserver.EventServer;

/** The home screens: the classic home and the tile walls, the tiles' actions, and the sponsor screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * Each test starts its own server in loadEvent, and stop() stops it again.
	 */
	private EventServer server;

	/** The event loaded as the app's start does, with the account and config that login and the config feed store. */
	@Before
	public void loadEvent() throws Exception {
		// loadEvent throws an AssertionError unless the start opened the splash, so every test
		// begins from a loaded event.
		server = Host.loadEvent();
		AccountDetails account = Host.account("1000");
		account.setAccountKey("K1000");
		account.setAccountEmail("ann@example.org");
		account.setAccountFirstName("Ann");
		account.setAccountLastName("Lee");
		account.setAccountAccessLevel("1");
		// The account is stored, not only built, because the screens launched later are given no
		// account of their own.
		new AccountDao(Host.app()).save(account);
		ConfigInfo config = Host.config();
		config.setLabels("");
		config.setTermsConditionsText("<p>Terms</p>");
		// The setters are found by name ("set" + name + "URL"). Renaming one fails with
		// NoSuchMethodException at setup, not at compile time. Each URL is the same base with its
		// own name appended.
		for (String url : new String[] { "Evaluations", "HotelMap", "CallForAbstracts", "Rss" }) {
			ConfigInfo.class.getMethod("set" + url + "URL", String.class).invoke(config, "https://www.conference-host.example/" + url);
		}
		new ConfigInfoDao(Host.app()).save(config);
	}

	@After
	public void stop() {
		// Host keeps launched activities in a static list. Without destroyAll, this test's
		// activities would still be live in the next test.
		Host.destroyAll();
		server.stop();
	}

	/**
	 * The next started activity within 200 ms, or null. An explicit intent gives "SimpleName
	 * menuId", with -1 when there is no extra, e.g. "MenuActivity 2". An implicit one gives
	 * "action data".
	 */
	private static String started() throws InterruptedException {
		Intent intent = Host.nextActivity(200);
		return intent == null ? null : intent.getComponent() == null ? intent.getAction() + " " + intent.getDataString()
				: intent.getComponent().getClassName().replaceAll(".*\\.", "") + " " + intent.getIntExtra("menuId", -1);
	}

	/** The home screen of each version, the wall built from the grid its download brings. */
	private static <T extends Activity> T home(int version) throws Exception {
		// The version picks the class that createNextIntent opens: 1 the classic home, 2 the brick
		// wall, 3 the recycler wall. T is an unchecked cast, so a wrong T fails at the caller.
		EventScribeApplication.getAppInfo().setHomeScreenVersion(version);
		SettingsInfo settings = EventScribeApplication.getSettingsInfo(); // the first-run choices made
		settings.setWifiDownloadSet(true);
		settings.setRetinaSlidesOptionSet(true);
		settings.setCalendarOptionSet(true);
		return Host.launch(IntentFactory.createNextIntent(Host.caller(), null, settings));
	}

	/** Downloads the home screen grid, as the wall asks when it has none, passing over the scheduled sync. */
	private static void downloadGrid() throws Exception {
		// Discards started services until RetrieveData is next. If the queue empties first,
		// peekNextStartedService returns null and this throws, so the wall must have started that
		// service.
		while (!shadowOf(Host.app()).peekNextStartedService().getComponent().getClassName().endsWith("RetrieveData")) {
			shadowOf(Host.app()).getNextStartedService();
		}
		// The download runs on this thread, and idle() then delivers what it posted to the main
		// looper.
		Host.runNextService();
		Host.idle();
	}

	private static BrickWallActivity wall() throws Exception {
		BrickWallActivity wall = home(2);
		downloadGrid();
		return wall;
	}

	/**
	 * row indexes the TableLayout and cell indexes that row. getChildAt gives null out of range,
	 * so a bad index fails at performClick.
	 */
	private static View tile(BrickWallActivity wall, int row, int cell) {
		return ((TableRow) ((TableLayout) wall.findViewById(R.id.brickwall)).getChildAt(row)).getChildAt(cell);
	}

	@Test
	public void homeScreenVersionPicksTheHomeAndTheWallShowsTheDownloadedGrid() throws Exception {
		HomeActivity classic = home(1);
		classic.findViewById(R.id.magnet_btn).performClick();
		assertEquals(Intent.ACTION_VIEW + " https://magnet.example/app/login.asp?MagnetUserEventID=PRI16&MagnetUserFirstName=Ann"
				+ "&MagnetUserLastName=Lee&MagnetUserEmail=ann%40example.org&MagnetUserTelephoneWork=&MagnetUserKey=K1000"
				+ "&MagnetUserPosition=&MagnetUserOrganization=&MagnetUserGroup=&SessionTaskToken=&PassportID=&PassportPresentationID=",
				started());
		// a link with escapes and a query of its own, and names with spaces and reserved characters
		EventScribeApplication.getAppInfo().setMagnetLink("link@@@external@@@Magnet Sessions@@@https://magnet.example/app/log%20in.asp?lang=en");
		EventScribeApplication.getAccountDetails().setAccountFirstName("Ann Marie");
		EventScribeApplication.getAccountDetails().setAccountLastName("Lee & Co+");
		home(1).findViewById(R.id.magnet_btn).performClick();
		// The link already has a query, so the fields follow with "&". Space becomes %20 rather
		// than "+", "&" becomes %26, "+" becomes %2B and "@" becomes %40.
		assertEquals(Intent.ACTION_VIEW + " https://magnet.example/app/log%20in.asp?lang=en&MagnetUserEventID=PRI16&MagnetUserFirstName=Ann%20Marie"
				+ "&MagnetUserLastName=Lee%20%26%20Co%2B&MagnetUserEmail=ann%40example.org&MagnetUserTelephoneWork=&MagnetUserKey=K1000"
				+ "&MagnetUserPosition=&MagnetUserOrganization=&MagnetUserGroup=&SessionTaskToken=&PassportID=&PassportPresentationID=",
				started());
		// The first classic home is still live. Its ad click also leaves exactly one
		// MainScreenAdClicks report row.
		classic.findViewById(R.id.ad_iv).performClick();
		assertEquals("WebviewActivity -1", started());
		assertEquals(1, new ReportingDataDao(Host.app()).queryByFilter(Collections.singletonMap("dataType", "MainScreenAdClicks")).size());
		classic.findViewById(R.id.schedule_btn).performClick();
		assertEquals("MenuActivity 2", started());

		BrickWallActivity wall = home(2);
		// Counts the cells of the first row, or 0 when there are no rows: before its download the
		// wall shows no tiles.
		assertEquals(0, ((TableLayout) wall.findViewById(R.id.brickwall)).getChildCount() > 0 ? ((TableRow) ((TableLayout) wall
				.findViewById(R.id.brickwall)).getChildAt(0)).getChildCount() : 0);
		downloadGrid(); // no grid yet: the wall asks for its download, and shows it when it comes
		TableLayout table = (TableLayout) wall.findViewById(R.id.brickwall);
		List<Integer> cells = new java.util.ArrayList<Integer>();
		for (int i = 0; i < table.getChildCount(); i++) {
			cells.add(((TableRow) table.getChildAt(i)).getChildCount());
		}
		// 1+3+2+2+2+1 = 11 tiles, the same count the recycler home reports below.
		assertEquals(Arrays.asList(1, 3, 2, 2, 2, 1), cells);
		assertTrue(Host.describe(wall).contains("[Welcome to Primraer 2016]"));
		assertEquals(View.VISIBLE, wall.findViewById(R.id.sticky_banner_iv).getVisibility());
		assertEquals(2, ((LinearLayout) wall.findViewById(R.id.secondary_menu_icons)).getChildCount());
		wall.findViewById(R.id.sticky_banner_iv).performClick();
		assertEquals(Intent.ACTION_VIEW + " https://www.conference-host.example/app/sponsors/sponsor.html?key=K1000", started());

		RecyclerView recycler = ((HomeRecyclerActivity) home(3)).findViewById(R.id.tile_wall_recycler);
		// The RecyclerView adds child views only after measure and layout. The 1080x4000 bounds
		// leave room for some of them.
		recycler.measure(0, 0);
		recycler.layout(0, 0, 1080, 4000);
		assertEquals(11, recycler.getAdapter().getItemCount());
		assertTrue(recycler.getChildCount() > 0);
	}

	@Test
	public void tilesOpenTheirSponsorScreenLinkOrAction() throws Exception {
		BrickWallActivity wall = wall();
		tile(wall, 1, 0).performClick();
		assertEquals("MenuActivity 4", started());
		tile(wall, 1, 1).performClick();
		assertEquals("MyScheduleSearchActivity -1", started());
		tile(wall, 1, 2).performClick();
		assertEquals("DocumentSearchActivity -1", started());
		tile(wall, 2, 0).performClick(); // the message's footer: social
		assertEquals("MenuActivity 14", started());
		tile(wall, 3, 0).performClick();
		assertEquals("SponsorScreenActivity -1", started());
		tile(wall, 4, 0).performClick();
		assertEquals(Intent.ACTION_VIEW + " https://www.conference-host.example/app/sponsors/sponsor.html?id=1000", started());
		tile(wall, 5, 0).performClick();
		// This tile is refused for the account's access level "1", set in loadEvent: a toast
		// instead of a screen.
		assertNull(started());
		assertEquals(wall.getString(R.string.tile_access_level), ShadowToast.getTextOfLatestToast());

		tile(wall, 3, 1).performClick(); // the grab bag
		AlertDialog bag = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(2, bag.getListView().getCount());
		shadowOf(bag).clickOnItem(0);
		assertEquals("WebviewActivity -1", started());
	}

	@Test
	public void everyActionCodeOpensItsScreen() throws Exception {
		BrickWallActivity wall = wall();
		TileActionDispatcher dispatcher = new TileActionDispatcher(wall.getConference());
		// The codes that start no activity. Code 9 finishes the wall instead, as asserted after
		// the loop.
		List<Integer> none = Arrays.asList(9, 43, 44, 45, 49, 50, 51, 52, 53);
		StringBuilder opened = new StringBuilder();
		// Each code in none costs the full 200 ms wait in started(), so those nine take about 1.8
		// s.
		for (int code = 1; code <= 55; code++) {
			dispatcher.performAction(wall, code);
			String screen = started();
			assertEquals("code " + code + " opened " + screen, none.contains(code), screen == null);
			opened.append(code).append(':').append(screen).append('\n');
		}
		// The loop goes on using the wall after code 9 finished it, and later codes still start
		// their screens.
		assertTrue(wall.isFinishing()); // 9
		ConfigInfo config = wall.getConference().getConfig();
		config.setNoExHub(true);
		new ConfigInfoDao(Host.app()).save(config);
		// With noExHub saved, code 3 opens menu 6 where the loop's run opened menu 5.
		new TileActionDispatcher(wall.getConference()).performAction(wall, 3);
		assertEquals("MenuActivity 6", started()); // the exhibitor list, without the exhibits' hub
		String all = opened.toString();
		assertTrue(all, all.contains("3:MenuActivity 5\n") && all.contains("11:MyScheduleSearchActivity -1\n")
				&& all.contains("12:ContainerSelectActivity -1\n") && all.contains("13:LoginActivity -1\n")
				&& all.contains("27:android.intent.action.VIEW https://www.notes.example/app/notes/summarylauncher.asp?AccountKey=K1000")
				&& all.contains("28:android.intent.action.CHOOSER null\n") && all.contains("47:GlanceActivity -1\n")
				&& all.contains("48:AppUserSearchActivity -1\n") && all.contains("55:BodyMassIndexActivity -1\n"));
	}

	@Test
	public void introAudioPlaysOnceAndAFailedGridDownloadLeavesTheWallEmpty() throws Exception {
		// The intro audio is set and the server stopped before the wall launches. The audio
		// service starts first, then the grid download fails.
		EventScribeApplication.getAppInfo().setAudioIntro("https://www.conference-host.example/upload/docs/Welcome.mp3");
		server.stop();
		BrickWallActivity wall = home(2);
		assertEquals("IntroAudioService", shadowOf(Host.app()).getNextStartedService().getComponent().getShortClassName()
				.replaceAll(".*\\.", ""));
		downloadGrid();
		assertEquals(0, ((TableLayout) wall.findViewById(R.id.brickwall)).getChildCount());
		assertEquals(0, wall.findViewById(R.id.secondary_menu).getLayoutParams().height); // no grid: no secondary menu
		// After the first wall, a second launch must start no intro audio.
		shadowOf(Host.app()).clearStartedServices();
		home(2);
		assertTrue(shadowOf(Host.app()).getAllStartedServices().stream()
				.noneMatch(i -> i.getComponent().getClassName().endsWith("IntroAudioService")));
	}

	/**
	 * The widget row with id 7 from the downloaded grid. get(0) throws until wall() has downloaded
	 * it.
	 */
	private static HomeScreenWidget sponsorTile() throws Exception {
		return DatabaseHelper.getHelper(Host.app()).<com.j256.ormlite.dao.Dao<HomeScreenWidget, Integer>, HomeScreenWidget>getDaoFor(
				HomeScreenWidget.class).queryForEq("id", 7).get(0);
	}

	@Test
	public void sponsorScreenShowsItsImagesForTheirTimeThenRunsTheTileAction() throws Exception {
		wall();
		// Launched by the widget's internal id, not by the id column queried above.
		SponsorScreenActivity sponsor = Host.launch(SponsorScreenActivity.newIntent(Host.app(), sponsorTile().getInternalId()));
		assertTrue(Arrays.asList("Acme Medical", "Zenith Pharma").contains(sponsor.findViewById(R.id.ad_iv).getContentDescription()));
		assertEquals(10, ((android.widget.ProgressBar) sponsor.findViewById(R.id.ad_progress)).getMax());
		// waitFor runs the looper for up to ten seconds, until the images' time is over and the
		// screen finishes.
		Host.waitFor(sponsor::isFinishing);
		assertEquals("MenuActivity 5", started());

		// An unknown internal id finishes the screen at once and runs no action.
		SponsorScreenActivity missing = Host.launch(SponsorScreenActivity.newIntent(Host.app(), 999));
		assertTrue(missing.isFinishing());
		assertNull(started());

		// With no image sets, the screen finishes straight away but still runs the tile's action.
		DatabaseHelper.getHelper(Host.app()).getDaoFor(SponsorScreenImageSet.class).deleteBuilder().delete();
		SponsorScreenActivity empty = Host.launch(SponsorScreenActivity.newIntent(Host.app(), sponsorTile().getInternalId()));
		assertTrue(empty.isFinishing());
		assertEquals("MenuActivity 5", started());
	}
}
