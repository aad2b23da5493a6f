package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.velnevio.mydefaultpname.account.AccountDao;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.appusers.AppUserListable;
import com.velnevio.mydefaultpname.appusers.ui.AppUserSearchActivity;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.attendees.AttendeeDownloaderService;
import com.velnevio.mydefaultpname.attendees.AttendeeListable;
import com.velnevio.mydefaultpname.attendees.AttendeeLoader;
import com.velnevio.mydefaultpname.attendees.AttendeeProfileActivity;
import com.velnevio.mydefaultpname.base.ListSearchActivity;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.config.ConfigInfoDao;
import com.velnevio.mydefaultpname.database.DatabaseHelper;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.mydefaultpname.recycler.RecyclerExample;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncManager;
import com.velnevio.primraer2016.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicBoolean;

import eventserver.EventServer;

/** The people: the feeds, the attendee directory, the app users, who's who and my profile. */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {

	/**
	 * Diet is the only required question. Rows in question_holder follow this order, and the child
	 * indexes used below depend on it: 1 for Diet's choices, 6 for the Years field. The question
	 * with no text is still sent, as an empty custom4.
	 */
	private static final String QUESTIONS = "{'account':{'questions':["
			+ "{'questionText':'Diet','questionField':'custom1','questionType':3,'questionAnswers':['Vegan','None'],'fieldRequired':true},"
			+ "{'questionText':'Topics','questionField':'custom2','questionType':4,'questionAnswers':['Cardiology','Oncology']},"
			+ "{'questionText':'','questionField':'custom4','questionType':3,'questionAnswers':['Yes','No']},"
			+ "{'questionText':'Years','questionField':'custom3','questionType':1}]}}";

	private EventServer server;
	private Activity caller;

	/** The event loaded as the app's start does, its config and my account stored as their downloads do. */
	@Before
	public void loggedIn() throws Exception {
		server = Host.loadEvent();
		ConfigInfo config = Host.config();
		config.setLabels(Host.labels(5, "Friends", 16, "Attendees"));
		config.setNavFgColor("#FFFFFF");
		config.setNavBgColor("#003366");
		config.setShowAttendeeCity(true);
		config.setAppUserImages(true);
		config.setEventJson(QUESTIONS);
		new ConfigInfoDao(Host.app()).save(config);
		// Share flag "1" keeps Anne in the app-user list. custom3 "10" is later replaced by the
		// answer "12".
		AccountDetails account = Host.account("1001");
		account.setAccountFirstName("Anne");
		account.setAccountLastName("Lee");
		account.setAccountEmail("anne@example.org");
		account.setAccountShareFlag("1");
		account.setAccountCustom3("10");
		new AccountDao(Host.app()).save(account);
		// The in-memory account has to match the stored one, since the download marks it and the
		// profile reads it.
		EventScribeApplication.setAccountDetails(account);
		caller = Host.caller();
	}

	@After
	public void stop() {
		Host.destroyAll();
		server.stop();
	}

	/** The people download, as the background sync starts it. */
	private static void downloadPeople() {
		Host.download(AttendeeDownloaderService.class);
	}

	/** The list's rows once its filtering is done. */
	private static String rows(ListSearchActivity screen) throws InterruptedException {
		// Rows are read only after filtering ends, shown by the loading view going away.
		Host.waitFor(() -> screen.findViewById(R.id.loading).getVisibility() == View.GONE);
		ListView list = (ListView) screen.findViewById(android.R.id.list);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.list_content)).getText().toString());
		}
		return rows.toString();
	}

	@Test
	public void attendeeDirectorySearchesGroupsAndShowsTheAttendeesOfTheFeed() throws Exception {
		NavigationHelper.openAttendees(caller);
		ListSearchActivity screen = Host.launchNext();
		assertEquals("Event Information is still being downloaded.  Please be patient.", ShadowToast.getTextOfLatestToast());
		// Before the people download the directory toasts the loading message and stays empty.
		assertEquals("[]", rows(screen));
		downloadPeople();
		assertTrue(EventScribeApplication.getAccountDetails().isAttendeesDownloaded());
		AttendeeLoader attendees = new AttendeeLoader(Host.app());
		AttendeeData dev = attendees.findFirst(new QueryParams().addEquals("attendeeID", "A4"));
		// An apostrophe in a city must still group and filter: tapping that group at the end gives
		// Dev alone.
		dev.setCity("St. John's");
		attendees.save(dev);
		attendees.close();
		// Reruns the filter so the edited city is read.
		screen.startFilter(null);
		// "adams" sorts first although 'a' (97) comes after 'M' (77) in character order, so the
		// sort ignores case.
		assertEquals("[adams, Ben, Moreau, Carla, Patel, Dev, Quinn, Nora]", rows(screen));
		((EditText) screen.findViewById(R.id.search_box)).setText("acme");
		assertEquals("[Moreau, Carla, Quinn, Nora]", rows(screen));
		screen.findViewById(R.id.bookmark_filter).performClick();
		assertEquals("[Quinn, Nora]", rows(screen));

		RadioGroup tabs = (RadioGroup) screen.findViewById(R.id.holder);
		assertEquals(2, tabs.getChildCount());
		// Switches to the city groups. Tapping a group lists its people, and back returns to the
		// groups.
		tabs.findViewWithTag("4").performClick();
		assertEquals("[Boston, Chicago, St. John's]", rows(screen));
		Host.tap(screen, 0);
		assertEquals("[Moreau, Carla, Quinn, Nora]", rows(screen));
		Host.tap(screen, 1);
		assertEquals("Nora Quinn: Acme Labs\nCardiology\nBoston, MA, United States\n@noraq", Host.alert());
		screen.onBackPressed();
		assertEquals("[Boston, Chicago, St. John's]", rows(screen));
		Host.tap(screen, 2);
		assertEquals("[Patel, Dev]", rows(screen));
	}

	@Test
	public void appUsersWhoShareAreListedGroupedAndOpenOnTheirPageAndFavouritesListTheBookmarked() throws Exception {
		// the sectioned list, before the download brings any app user: its first header alone
		RecyclerView sectioned = (RecyclerView) Host.launch(new Intent(Host.app(), RecyclerExample.class)).findViewById(R.id.recycler_list);
		// A RecyclerView makes no children until measured and laid out; with no app users yet,
		// only the first header shows.
		sectioned.measure(0, 0);
		sectioned.layout(0, 0, 1080, 1920);
		assertEquals(1, sectioned.getChildCount());
		downloadPeople();
		NavigationHelper.openAppUsers(caller);
		AppUserSearchActivity screen = Host.launchNext();
		assertEquals("Friends", ((TextView) screen.getActionBar().getCustomView()).getText().toString());
		// Anne appears because her account shares (flag "1").
		assertEquals("[Brown, Ivy, Haddad, Omar, Lee, Anne]", rows(screen));
		EditText search = (EditText) screen.findViewById(R.id.search_box);
		search.setText("maple");
		assertEquals("[Haddad, Omar]", rows(screen));
		search.setText("");
		assertEquals("[Brown, Ivy, Haddad, Omar, Lee, Anne]", rows(screen));

		// Switches to the organization groups; tapping the first lists its members.
		screen.findViewById(R.id.holder).findViewWithTag("8").performClick();
		assertEquals("[Acme Labs, Hidden Co, Maple Health]", rows(screen));
		Host.tap(screen, 0);
		assertEquals("[Brown, Ivy, Lee, Anne]", rows(screen));
		Host.tap(screen, 1);
		String page = Host.nextActivity(1000).getStringExtra("webviewUrl");
		assertEquals("http://events.example/app/appusers/appusersDisplay.asp?appuser=1001", page);
		// The page is fetched from the local server by swapping the host; the "\A" delimiter reads
		// the whole stream as one token.
		String shown = new Scanner(new URL(page.replace("http://events.example", server.url())).openStream()).useDelimiter("\\A").next();
		assertTrue(shown, shown.contains("<h1>Anne Lee</h1><p>Acme Labs</p><p>Boston</p>"));

		// the universal search's stars: an app user made a favourite, an attendee bookmarked; the next people download keeps both
		AppUserDao users = new AppUserDao(Host.app(), screen.getConference());
		new AppUserListable(users.findByAccountId("1002"), screen.getConference(), 0).toggleBookmark();
		users.close();
		AttendeeLoader attendees = new AttendeeLoader(Host.app());
		new AttendeeListable(attendees.findFirst(new QueryParams().addEquals("attendeeID", "A2")), screen.getConference(), 0).toggleBookmark();
		downloadPeople();
		// A new people download must keep the bookmark set before it.
		assertEquals("1", attendees.findFirst(new QueryParams().addEquals("attendeeID", "A2")).getBookmarked());
		attendees.close();
		ListSearchActivity favourites = Host.launch(new Intent(Host.app(), AppUserSearchActivity.class).putExtra("favorites", true));
		assertEquals("[Haddad, Omar]", rows(favourites));
		// The favourites list hides the bookmark filter.
		assertEquals(View.INVISIBLE, favourites.findViewById(R.id.bookmark_filter).getVisibility());
	}

	@Test
	public void whosWhoListsTheEntriesAndShowsOne() throws Exception {
		downloadPeople();
		NavigationHelper.openWhosWho(caller);
		AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("[Hugo Diaz, Grace Holt]", Arrays.toString(shadowOf(list).getItems()));
		shadowOf(list).clickOnItem(1);
		assertEquals("Grace Holt: Program Chair\nPrimraer Society\nChairs the scientific program.", Host.alert());
	}

	private static int queued() throws Exception {
		// Rows in the sync queue, that is, pushes still waiting to be sent.
		return (int) DatabaseHelper.getHelper(Host.app()).getDao(SyncData.class).countOf();
	}

	@Test
	public void profileSendChecksTheAnswersSavesTheAccountAndItsAppUserAndPushesThemWithThePhoto() throws Exception {
		downloadPeople();
		NavigationHelper.openMyProfile(caller);
		// Built through a controller so the activity can be recreated later with its typed
		// answers.
		ActivityController<AttendeeProfileActivity> controller = Robolectric.buildActivity(AttendeeProfileActivity.class,
				Host.nextActivity(1000)).setup();
		AttendeeProfileActivity profile = controller.get();
		assertEquals("Anne", ((EditText) profile.findViewById(R.id.first_name_et)).getText().toString());
		assertEquals(View.GONE, profile.findViewById(R.id.cancelProfile).getVisibility());
		// Choosing a state before a country only toasts.
		profile.findViewById(R.id.state_hider_view).performClick();
		assertEquals(profile.getString(R.string.please_select_a_country), ShadowToast.getTextOfLatestToast());
		LinearLayout questions = (LinearLayout) profile.findViewById(R.id.question_holder);
		profile.findViewById(R.id.send).performClick();
		// With the required Diet question unanswered, send is refused and its label turns red
		// until a choice is made.
		assertEquals(profile.getString(R.string.please_enter_data_for_attendee_profile), ShadowToast.getTextOfLatestToast());
		TextView diet = (TextView) questions.findViewWithTag("Diet");
		assertEquals(0xFFFF0000, diet.getCurrentTextColor());
		((RadioButton) ((RadioGroup) questions.getChildAt(1)).getChildAt(0)).performClick();
		assertEquals(0xFF333333, diet.getCurrentTextColor());
		questions.findViewWithTag("custom2TopicsOncology").performClick();
		((EditText) questions.getChildAt(6)).setText("12");

		// Answers typed before a recreate must survive it.
		controller.recreate();
		profile = controller.get();
		questions = (LinearLayout) profile.findViewById(R.id.question_holder);
		assertEquals("12", ((EditText) questions.getChildAt(6)).getText().toString());
		((EditText) profile.findViewById(R.id.organization_et)).setText("Acme Labs");
		EditText email = (EditText) profile.findViewById(R.id.email_et);
		email.setText("anne-at-example");
		profile.findViewById(R.id.send).performClick();
		assertEquals("Valid Email Required: " + profile.getString(R.string.valid_email), Host.alert());
		email.setText("anne@example.org");
		((Spinner) profile.findViewById(R.id.country_spinner)).setSelection(2);
		// Idle lets the state spinner refill for the chosen country before a state is picked from
		// it.
		Host.idle();
		((Spinner) profile.findViewById(R.id.state_spinner)).setSelection(9);
		Host.idle();
		File photo = new File(Host.app().getFilesDir(), "me.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Hands back the photo the way the picker's result does.
		profile.onActivityResult(4, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		profile.findViewById(R.id.send).performClick();
		// Send finishes the screen at once; the push goes on afterwards and ends with the toast.
		assertTrue(profile.isFinishing());

		Host.waitFor(() -> "Contact Information Submitted".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, queued());
		// custom4 is empty because its question was left unanswered; custom3 carries the new
		// answer 12.
		assertEquals("{accountID=1001, eventID=PRI16, firstName=Anne, lastName=Lee, organization=Acme Labs, city=, state=ON,"
				+ " country=Canada, shareStatus=1, position=, cellPhone=, officePhone=, email=anne@example.org, custom1=Vegan,"
				+ " custom2=Oncology, custom3=12, custom4=}", server.findAppUser("1001").toString());
		assertNotNull(server.findPhoto("1001"));
		AccountDetails saved = new AccountDao(Host.app()).findFirst(new QueryParams().addEquals("AccountID", "1001"));
		assertEquals("Acme Labs Canada ON 12 true", saved.getAccountShareOrganization() + " " + saved.getAccountShareCountry()
				+ " " + saved.getAccountShareState() + " " + saved.getAccountCustom3() + " " + saved.isShareProfileEntered());
		AppUser me = new AppUserDao(Host.app(), profile.getConference()).findByAccountId("1001");
		assertEquals("Canada ON Vegan", me.getCountry() + " " + me.getState() + " " + me.getCustom1());

		profile = Host.launch(new Intent(Host.app(), AttendeeProfileActivity.class));
		profile.findViewById(R.id.attendeePhotoIV).performClick();
		AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
		// With a photo stored there are three options; the first removes the photo, after which
		// only two remain.
		assertEquals(3, shadowOf(options).getItems().length);
		shadowOf(options).clickOnItem(0);
		profile.findViewById(R.id.send).performClick();
		Host.waitFor(() -> server.findPhoto("1001") == null);
		Host.launch(new Intent(Host.app(), AttendeeProfileActivity.class)).findViewById(R.id.attendeePhotoIV).performClick();
		assertEquals(2, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);
	}

	@Test
	public void cancelTurnsSharingOffOnlyOnceConfirmedAndAFailedPushWaitsForTheNextSync() throws Exception {
		downloadPeople();
		// The profile must open without a navigation background colour.
		EventScribeApplication.getConfigInfo().setNavBgColor(null);
		NavigationHelper.openMyProfile(caller);
		AttendeeProfileActivity profile = Host.launchNext();
		profile.onBackPressed();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Confirm Cancellation", shadowOf(confirm).getTitle());
		// Declining the confirmation keeps the profile open and the sharing on.
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertFalse(profile.isFinishing());
		profile.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idle lets the confirmed cancel finish its saves.
		Host.idle();
		assertTrue(profile.isFinishing());
		// Cancelling turns sharing off both in the account and in the app user.
		assertEquals("0", new AccountDao(Host.app()).findFirst(new QueryParams().addEquals("AccountID", "1001")).getAccountShareFlag());
		assertEquals("0", new AppUserDao(Host.app(), profile.getConference()).findByAccountId("1001").getShareStatus());

		profile = Host.launch(new Intent(Host.app(), AttendeeProfileActivity.class));
		((RadioButton) ((RadioGroup) ((LinearLayout) profile.findViewById(R.id.question_holder)).getChildAt(1)).getChildAt(1)).performClick();
		((EditText) profile.findViewById(R.id.organization_et)).setText("Acme Labs");
		// With the server down, the push fails and stays in the queue for the next sync.
		server.stop();
		profile.findViewById(R.id.send).performClick();
		Host.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("There was an issue posting your contact information."));
		assertEquals(1, queued());
		server = Host.startServer();
		new SyncManager(Host.app(), profile.getConference()).sync();
		AtomicBoolean synced = new AtomicBoolean();
		// Waits for the sync to report done before checking what reached the server.
		SyncManager.afterSync(() -> synced.set(true));
		Host.waitFor(synced::get);
		assertEquals("None 0", server.findAppUser("1001").get("custom1") + " " + server.findAppUser("1001").get("shareStatus"));
		assertEquals(0, queued());
	}
}
