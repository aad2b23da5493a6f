package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.account.AccountDao;
import com.velnevio.mydefaultpname.attendees.AttendeeDownloaderService;
import com.velnevio.mydefaultpname.base.ListSearchActivity;
import com.velnevio.mydefaultpname.booths.BoothController;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDownloaderService;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.config.ConfigInfoDao;
import com.velnevio.mydefaultpname.database.DatabaseHelper;
import com.velnevio.mydefaultpname.documents.DocumentFetcher;
import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterDownloaderService;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDownloaderService;
import com.velnevio.mydefaultpname.presentations.PresentationManager;
import com.velnevio.primraer2016.R;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import eventserver.EventServer;

/** The sub-menus and the universal search, on the server replacement's data. */
@RunWith(RobolectricTestRunner.class)
public class MenusAndSearchTest {

	/**
	 * The exact toast a menu shows while its data is not downloaded yet; the double space after
	 * the full stop is part of the text compared.
	 */
	private static final String LOADING = "Event Information is still being downloaded.  Please be patient.";

	private EventServer server;
	private Activity caller;
	private ConfigInfo config;

	/** The event as the start and the login leave it, with the config that turns its parts on. */
	@Before
	public void loadEvent() throws Exception {
		// Each test gets its own server, which the teardown stops.
		server = Host.loadEvent();
		new AccountDao(Host.app()).save(Host.account("1000"));
		config = Host.config();
		// The search's section titles below come from these labels and from the Who's Who and
		// friends labels, so changing one changes the expected section strings.
		config.setLabels(Host.labels(1, "Speakers", 2, "Poster Presenters", 3, "Speaker Bios", 5, "App Users", 7, "Exhibitors",
				10, "Exhibits", 12, "Posters", 15, "Attendees", 16, "Attendees"));
		config.setHasPresentations(true);
		config.setHasPosters(true);
		config.setHasExhibitors(true);
		config.setAppUsers(true);
		config.setHasAttendees(true);
		config.setWhosWhoMode("1");
		config.setWhosWhoLabel("Who's Who");
		config.setLabelFriends("Friends");
		config.setShowSpeakerBios(true);
		config.setShowCourses(true);
		config.setLabelSearchByCourse("By Course");
		config.setLabelSearchByDay("By Day");
		config.setLabelPresentationSection("Presentations");
		config.setLabelMyPlan("My Schedule");
		config.setLabelPresentationTitles("By Title");
		config.setLabelSearchBySpeaker("By Speaker");
		config.setLabelBrowseByPresentationNumber("By Number");
		config.setLabelTwitter("Twitter");
		config.setTwitterURL("https://social.example/tw/primraer");
		config.setLabelFacebook("Facebook");
		config.setLabelPhoto("Snapshots");
		// Two custom presentation fields, Level and Credits, joined by "@@@"; the field menu
		// opened further down asks for Level.
		config.setCustomPresFields("Level@@@Credits");
		new ConfigInfoDao(Host.app()).save(config);
		// Makes the application read the config just saved instead of a cached one; the search
		// test repeats this after narrowing the config.
		EventScribeApplication.clearCache();
		caller = Host.caller();
	}

	@After
	public void stop() {
		Host.destroyAll();
		server.stop();
	}

	/**
	 * Opens the menu through the navigation as the app does and returns the screen it started.
	 */
	private MenuActivity menu(int menuId) throws Exception {
		NavigationHelper.openMenu(caller, menuId, false);
		return Host.launchNext();
	}

	/** The first text of each row of the list, once filtered. */
	private static List<String> rows(ListSearchActivity screen) throws Exception {
		// Filtering is not done until the loading view is gone; reading the adapter earlier can
		// give an empty or stale list.
		Host.waitFor(() -> screen.findViewById(R.id.loading).getVisibility() == View.GONE);
		ListView list = (ListView) screen.findViewById(android.R.id.list);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView makes every row a fresh view, so no state carries over from
			// another position.
			rows.add(text(list.getAdapter().getView(i, null, list)));
		}
		return rows;
	}

	/** The texts the view shows. */
	private static String text(View view) {
		if (view instanceof TextView) {
			// Hidden text counts as empty, so a row's string holds only what the user sees.
			return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString().trim() : "";
		}
		StringBuilder texts = new StringBuilder();
		// The instanceof check in the condition lets a view that is neither text nor group give ""
		// instead of failing a cast.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts.append(' ').append(text(((ViewGroup) view).getChildAt(i)));
		}
		// Example: children "S", "(9)", a hidden number and a title join as " S (9)  A Student..."
		// and become "S (9) A Student...".
		return texts.toString().trim().replaceAll(" +", " ");
	}

	/**
	 * Toggles rather than sets, so a presentation already bookmarked comes back unbookmarked; the
	 * caller saves it.
	 */
	private static Presentation bookmarked(String id) {
		Presentation presentation = new PresentationManager(Host.app(), null).findById(id);
		presentation.toggleBookmark();
		return presentation;
	}

	@Test
	public void menusListTheConfigsItemsAndOpenTheirScreens() throws Exception {
		// Before any download, the menu only toasts the loading message; it opens properly once
		// the downloads are done.
		menu(13);
		assertEquals(LOADING, ShadowToast.getTextOfLatestToast());
		Host.download(PresentationDownloaderService.class);
		Host.download(PosterDownloaderService.class);
		// Cleared so the null check after the day menu shows that the later menus raised no toast.
		ShadowToast.reset();
		MenuActivity people = menu(1);
		assertEquals("[Speaker Bios, App Users, Attendees, Who's Who]", rows(people).toString());
		Host.tap(people, 0);
		assertEquals(SpeakerBio.class.getName(), Host.nextActivity(1000).getComponent().getClassName());
		MenuActivity presentations = menu(4);
		assertEquals("[By Course, By Title, By Speaker, Presentations With Notes]", rows(presentations).toString());
		Host.tap(presentations, 0);
		MenuActivity courses = Host.launchNext();
		assertEquals("[Leadership, Methods]", rows(courses).toString());
		Host.tap(courses, 1);
		assertEquals("[Data in Practice Tuesday, May 3 2:00 PM Room 12]", rows((ListSearchActivity) Host.launchNext()).toString());
		assertEquals("[Monday, May 2, Tuesday, May 3]", rows(menu(13)).toString());
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		// P101 becomes the only bookmarked presentation, so it is the one entry under My Schedule.
		new PresentationManager(Host.app(), null).save(bookmarked("P101"));
		MenuActivity education = menu(2);
		assertEquals("[Presentations, My Schedule]", rows(education).toString());
		Host.tap(education, 1);
		assertEquals("[Data in Practice Tuesday, May 3 2:00 PM Room 12]", rows((ListSearchActivity) Host.launchNext()).toString());
		// Opened directly with the custom field's name, which must match one listed in the
		// config's custom fields.
		MenuActivity fields = Host.launch(new Intent(Host.app(), MenuActivity.class).putExtra("menuId", 22).putExtra("field", "Level"));
		assertEquals("[Advanced, Beginner]", rows(fields).toString());
		Host.tap(fields, 1);
		assertEquals("[Opening Keynote Monday, May 2 9:00 AM Hall A]", rows((ListSearchActivity) Host.launchNext()).toString());
		MenuActivity posterTracks = menu(11);
		assertEquals("[Imaging, Surgery]", rows(posterTracks).toString());
		Host.tap(posterTracks, 1);
		assertEquals("[S (9) A Student Survey of Cataract Surgery]", rows((ListSearchActivity) Host.launchNext()).toString());
		MenuActivity social = menu(14);
		assertEquals("[Twitter, Facebook, Snapshots]", rows(social).toString());
		Host.tap(social, 0);
		assertEquals("https://social.example/tw/primraer", Host.nextActivity(1000).getStringExtra("socialUrl"));
		Host.tap(social, 2);
		// The Snapshots item starts the camera instead of a web page.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, Host.nextActivity(1000).getAction());
	}

	@Test
	public void exhibitorMenuWaitsForTheBoothsThenListsTheirProducts() throws Exception {
		menu(6);
		assertEquals(LOADING, ShadowToast.getTextOfLatestToast());
		Host.download(BoothDownloaderService.class);
		MenuActivity exhibitors = menu(6);
		assertEquals("[Journals, Monitors, Scanners, Textbooks, Vaccines]", rows(exhibitors).toString());
		Host.tap(exhibitors, 2);
		assertEquals("[Acme Medical Booth 101]", rows((ListSearchActivity) Host.launchNext()).toString());
	}

	@Test
	public void menuThatCantReadItsDataSaysSo() throws Exception {
		// With the poster table gone, the menu must show an empty list and the read-error toast
		// rather than fail.
		TableUtils.dropTable(DatabaseHelper.getHelper(Host.app()).getConnectionSource(), PosterData.class, false);
		assertTrue(rows(menu(12)).isEmpty());
		assertEquals("The event's data could not be read.", ShadowToast.getTextOfLatestToast());
	}

	/** Types the text into the search and waits for its results. */
	private static ExpandableListView search(UniversalSearchActivity search, String text) throws Exception {
		((EditText) search.findViewById(R.id.search_box)).setText(text);
		ExpandableListView list = (ExpandableListView) search.findViewById(android.R.id.list);
		// The results list stays hidden until a query has produced results.
		Host.waitFor(() -> list.getVisibility() == View.VISIBLE);
		return list;
	}

	private static List<String> sections(ExpandableListView list) {
		List<String> sections = new ArrayList<String>();
		ExpandableListAdapter results = list.getExpandableListAdapter();
		for (int i = 0; i < results.getGroupCount(); i++) {
			sections.add(text(results.getGroupView(i, false, null, list)));
		}
		return sections;
	}

	private static Intent open(ExpandableListView list, int section, int row) throws Exception {
		list.expandGroup(section);
		// The group must be expanded first, or the child has no flat position to click.
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(section, row)), 0);
		return Host.nextActivity(1000);
	}

	@Test
	public void universalSearchFindsTheSectionsTheConfigTurnsOnAndOpensATappedResult() throws Exception {
		Host.download(PresentationDownloaderService.class);
		Host.download(PosterDownloaderService.class);
		Host.download(BoothDownloaderService.class);
		Host.download(AttendeeDownloaderService.class);
		// Documents must be downloaded for the Documents section to appear.
		assertTrue(new DocumentFetcher(Conference.getConference("PRI16")).download());
		Dao<PosterData, String> posters = DatabaseHelper.getHelper(Host.app()).getDaoFor(PosterData.class);
		PosterData unnumbered = posters.queryForId("P103");
		// Blanks P103's number so the third poster row has no number, which the reuse check below
		// relies on.
		unnumbered.setPosterNumber("");
		posters.update(unnumbered);
		UniversalSearchActivity search = Host.launch(new Intent(Host.app(), UniversalSearchActivity.class));
		// The help text shows before anything is typed.
		assertEquals(View.VISIBLE, search.findViewById(R.id.universalSearchHelpTV).getVisibility());
		SearchEditorActionListener keyboard = new SearchEditorActionListener(search);
		// Only the Done action is consumed; Search is reported as not handled.
		assertTrue(keyboard.onEditorAction(null, EditorInfo.IME_ACTION_DONE, null));
		assertFalse(keyboard.onEditorAction(null, EditorInfo.IME_ACTION_SEARCH, null));
		// A single "a" matches in every section the config turns on; each count is that section's
		// number of rows.
		ExpandableListView list = search(search, "a");
		assertEquals("[Presentations (1), Exhibits (3), Posters (3), Speakers (2), Poster Presenters (2), Friends (3),"
				+ " Attendees (4), Who's Who (2), Documents (4)]", sections(list).toString());
		assertEquals("P101", open(list, 0, 0).getStringExtra("presentationID"));
		assertEquals("Acme Medical", ((BoothData) open(list, 1, 0).getSerializableExtra("boothData")).getCompanyName());
		assertEquals("P103", ((PosterData) open(list, 2, 2).getSerializableExtra("posterData")).getPosterID());
		// Only the presence of a document id is checked, not its value.
		assertTrue(open(list, 8, 0).getStringExtra("documentId") != null);
		// a row reused for a poster without number or presenter shows only what that poster has
		ExpandableListAdapter results = list.getExpandableListAdapter();
		// Row 0's view, built for a numbered poster, is reused for P103; it must match a fresh
		// view of P103.
		View reused = results.getChildView(2, 2, false, results.getChildView(2, 0, false, null, list), list);
		assertEquals(text(results.getChildView(2, 2, false, null, list)), text(reused));

		View booth = list.getExpandableListAdapter().getChildView(1, 0, false, null, list);
		// The star and visited taps on a search row are stored at once: the booth reads back "1 1"
		// from the database.
		booth.findViewById(R.id.row_bookmarked_iv).performClick();
		booth.findViewById(R.id.row_visited_iv).performClick();
		View presentation = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
		presentation.findViewById(R.id.row_bookmarked_iv).performClick();
		// Who's Who rows (section 7) show no star.
		assertEquals(View.INVISIBLE, list.getExpandableListAdapter().getChildView(7, 0, false, null, list)
				.findViewById(R.id.row_bookmarked_iv).getVisibility());
		BoothData stored = new BoothController(Host.app(), null).findById("B1");
		assertEquals("1 1", stored.getBookmarked() + " " + stored.getVisited());
		assertTrue(new PresentationManager(Host.app(), null).findById("P101").isBookmarked());

		// Without posters and exhibitors, the Exhibits, Posters and Poster Presenters sections go,
		// while Speakers stays.
		config.setHasPosters(false);
		config.setHasExhibitors(false);
		new ConfigInfoDao(Host.app()).save(config);
		EventScribeApplication.clearCache();
		UniversalSearchActivity narrowed = Host.launch(new Intent(Host.app(), UniversalSearchActivity.class));
		assertEquals("[Presentations (1), Speakers (2), Friends (3), Attendees (4), Who's Who (2), Documents (4)]",
				sections(search(narrowed, "a")).toString());
	}
}
