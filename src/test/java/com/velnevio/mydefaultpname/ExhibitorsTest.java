package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.account.AccountDao;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.booths.BoothController;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDisplayActivity;
import com.velnevio.mydefaultpname.booths.BoothDownloaderService;
import com.velnevio.mydefaultpname.booths.BoothListable;
import com.velnevio.mydefaultpname.booths.BoothSearchActivity;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerDao;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.config.ConfigInfoDao;
import com.velnevio.mydefaultpname.config.EventInfoHandler;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.mydefaultpname.remote.http.NetworkClient;
import com.velnevio.mydefaultpname.reporting.ReportingDataDao;
import com.velnevio.primraer2016.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import eventserver.EventServer;

/** The exhibitors: their download, the More Info pages, the exhibitor list, the booth and sending my info. */
@RunWith(RobolectricTestRunner.class)
public class ExhibitorsTest {

	private EventServer server;
	private Activity caller;

	/** The event loaded as the app's start does, with the account and config that login and the config feed store. */
	@Before
	public void loadEvent() throws Exception {
		server = Host.loadEvent();
		AccountDetails account = Host.account("1000");
		account.setAccountFirstName("Ann");
		account.setAccountLastName("Lee");
		new AccountDao(Host.app()).save(account);
		ConfigInfo config = Host.config();
		config.setShowExBooths(true);
		config.setHomeScreenVersion(2);
		// The order of these buttons sets the order of the booth's menu icons. The booth test taps
		// them by index 0 to 3: bookmark, share, speaker, sendInfo.
		config.setBoothJson("{\"buttons\":[{\"action\":\"bookmark\",\"icon\":\"\"},{\"action\":\"share\",\"icon\":\"\"},"
				+ "{\"action\":\"speaker\",\"icon\":\"\"},{\"action\":\"sendInfo\",\"icon\":\"\"}]}");
		new ConfigInfoDao(Host.app()).save(config);
		caller = Host.caller();
	}

	@After
	public void stop() {
		Host.destroyAll();
		server.stop();
	}

	/** Runs the booth download the way the background sync starts it. */
	private static void downloadBooths() {
		Host.download(BoothDownloaderService.class);
	}

	private static List<BoothData> booths(String column, String value) {
		BoothController controller = new BoothController(Host.app(), null);
		List<BoothData> booths = controller.find(new QueryParams().addEquals(column, value));
		controller.close();
		return booths;
	}

	private static String started() throws InterruptedException {
		Intent intent = Host.nextActivity(1000);
		// An explicit intent gives its simple class name; an implicit one, such as a file opened
		// for viewing, gives its action and data. Null if nothing started within 1 s.
		return intent == null ? null : intent.getComponent() == null ? intent.getAction() + " " + intent.getDataString()
				: intent.getComponent().getClassName().replaceAll(".*\\.", "");
	}

	private static <T extends Activity> T list(Intent intent) throws Exception {
		T screen = Host.launch(intent);
		ListView list = (ListView) screen.findViewById(android.R.id.list);
		// The adapter is set only once the rows are loaded; waiting for it keeps rows() from
		// reading an empty list.
		Host.waitFor(() -> list.getAdapter() != null);
		return screen;
	}

	private static String rows(BoothSearchActivity screen) {
		ListView list = (ListView) screen.findViewById(android.R.id.list);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			rows.add(((BoothListable) list.getItemAtPosition(i)).getTitle());
		}
		return rows.toString();
	}

	@Test
	public void boothsDownloadWithTheirSpeakersKeepingBookmarksAndOnlyThenCountAsDownloaded() throws Exception {
		// This address is expected to refuse the connection, so the download fails: nothing is
		// stored and the account's flag stays unset.
		System.setProperty("event.server", "http://127.0.0.1:1");
		downloadBooths();
		assertFalse(EventScribeApplication.getAccountDetails().isExhibitorsDownloaded());
		assertTrue(booths("appEventID", "PRI16").isEmpty());

		System.setProperty("event.server", server.url());
		downloadBooths();
		// The flag is set only once a download succeeds.
		assertTrue(EventScribeApplication.getAccountDetails().isExhibitorsDownloaded());
		assertEquals(3, booths("appEventID", "PRI16").size());
		BoothSpeakerDao speakers = new BoothSpeakerDao(Host.app(), null);
		assertEquals("Dr. Jane Roe", speakers.find(new QueryParams().addEquals("boothID", "B1")).get(0).getSpeakerName());
		speakers.close();

		BoothController controller = new BoothController(Host.app(), null);
		BoothData zenith = booths("boothID", "B2").get(0);
		zenith.toggleBookmark();
		controller.update(zenith);
		controller.close();
		// Downloading again must keep the bookmark set above.
		downloadBooths();
		assertEquals("1", booths("boothID", "B2").get(0).getBookmarked());
	}

	@Test
	public void moreInfoListsThePagesAndOpensEachKind() throws Exception {
		String url = "http://www.conference-host.example/app/events/EventInfo2016-03.asp?EventID=PRI16&ClientID=PRIMRAER&AccountID=1000&aal=";
		// The event info feed is loaded directly and stored through EventInfoHandler; load returns
		// true only on success.
		assertTrue(NetworkClient.getInstance().getLoader(url).load(url, new EventInfoHandler(Host.app(), Conference.getConference("PRI16"))));
		downloadBooths();
		NavigationHelper.openEventInfo(caller);
		EventInfoActivity info = list(Host.nextActivity(1000));
		String shown = Host.describe(info);
		assertTrue(shown, shown.contains("[About the Event]\n  [Event Website]\n  [Venue Map]\n  [Sponsors]\n  [Complete Expo Program]"));

		Host.tap(info, 0);
		AboutEventActivity about = Host.launchNext();
		assertTrue(Host.describe(about).contains("Primraer 2016 meets in the  Convention Center"));
		Host.tap(info, 1);
		assertEquals("WebviewActivity", started());
		Host.tap(info, 2);
		// The venue map PDF is not in downloads yet, so no screen starts and a toast explains why.
		assertEquals(null, started());
		assertEquals("PDF has not been downloaded yet.  Please try again later.", ShadowToast.getTextOfLatestToast());
		File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		downloads.mkdirs();
		// An empty file of that name is enough for the next tap to open the PDF viewer.
		new File(downloads, "VenueMap.pdf").createNewFile();
		Host.tap(info, 2);
		assertEquals("PdfWebviewActivity", started());

		Host.tap(info, 3);
		BoothSearchActivity sponsors = list(Host.nextActivity(1000));
		assertEquals("[Acme Medical, Beta Books]", rows(sponsors));

		Host.tap(info, 4);
		File program = new File(downloads, "expo2012.pdf");
		// The expo program is saved into downloads and handed to an outside viewer; the saved
		// bytes must start with the PDF header.
		assertEquals("android.intent.action.VIEW file://" + program, started());
		assertTrue(new String(Files.readAllBytes(program.toPath())).startsWith("%PDF"));
	}

	@Test
	public void exhibitorListSearchesByNameCategoryAndProductFiltersBookmarksAndOpensTheBooth() throws Exception {
		downloadBooths();
		NavigationHelper.openExhibitorSearch(caller, 1, "Imaging");
		BoothSearchActivity imaging = list(Host.nextActivity(1000));
		assertEquals("[Acme Medical]", rows(imaging));
		assertEquals("Imaging", ((TextView) imaging.getActionBar().getCustomView()).getText());

		NavigationHelper.openExhibitorSearch(caller, 2, null);
		BoothSearchActivity products = list(Host.nextActivity(1000));
		assertEquals("[Acme Medical, Beta Books, Zenith Pharma]", rows(products));
		ListView list = (ListView) products.findViewById(android.R.id.list);
		Object all = list.getAdapter();
		((EditText) products.findViewById(R.id.search_box)).setText("journ");
		// Filtering replaces the adapter, so the test waits for a new instance rather than for the
		// rows.
		Host.waitFor(() -> list.getAdapter() != all);
		assertEquals("[Beta Books]", rows(products));

		// getView builds a fresh row for the only match, and its bookmark icon stores the
		// bookmark.
		list.getAdapter().getView(0, null, list).findViewById(R.id.row_bookmarked_iv).performClick();
		assertEquals("1", booths("boothID", "B3").get(0).getBookmarked());
		((EditText) products.findViewById(R.id.search_box)).setText("");
		Object found = list.getAdapter();
		// With the search cleared, only the bookmarked Beta Books passes the filter.
		products.toggleBookmarkFilter(null);
		Host.waitFor(() -> list.getAdapter() != found);
		assertEquals("[Beta Books]", rows(products));
		Host.tap(products, 0);
		Intent booth = Host.nextActivity(1000);
		assertEquals("B3", ((BoothData) booth.getSerializableExtra("boothData")).getBoothID());
	}

	@Test
	public void boothShowsTheExhibitorWithItsLinksMenuAndActions() throws Exception {
		downloadBooths();
		NavigationHelper.openBooth(caller, booths("boothID", "B1").get(0));
		BoothDisplayActivity booth = Host.launchNext();
		String shown = Host.describe(booth);
		assertTrue(shown, shown.contains("[Acme Medical]\n  [Booth 101]\n  [info@acme.example]\n  [555-0101]\n"
				+ "  [Imaging systems for every clinic.]"));
		// Opening a booth records one ExhibitorViewsData entry with the booth's id.
		assertEquals("B1", new ReportingDataDao(Host.app()).queryByFilter(Collections.singletonMap("dataType", "ExhibitorViewsData")).get(0).getDataId());
		assertEquals(View.VISIBLE, booth.findViewById(R.id.line).getVisibility());
		booth.findViewById(R.id.twitter_link).performClick();
		assertEquals("https://social.example/tw/acme", Host.nextActivity(1000).getStringExtra("socialUrl"));

		ViewGroup icons = (ViewGroup) booth.findViewById(R.id.secondary_menu_icons);
		assertEquals(View.VISIBLE, booth.findViewById(R.id.secondary_menu).getVisibility());
		icons.getChildAt(0).performClick();
		assertEquals("1", booths("boothID", "B1").get(0).getBookmarked());
		icons.getChildAt(1).performClick();
		Intent share = Host.nextActivity(1000);
		assertEquals("com.velnevio.mydefaultpname.bitly.ShareableActivity", share.getComponent().getClassName());
		assertTrue(share.getSerializableExtra("shareable").toString(), ((com.velnevio.mydefaultpname.bitly.Shareable)
				share.getSerializableExtra("shareable")).getEmailBody().contains("Imaging systems"));
		icons.getChildAt(2).performClick();
		assertTrue(Host.nextActivity(1000).getStringExtra("about_event_html").contains("Dr. Jane Roe"));
		icons.getChildAt(3).performClick();
		assertEquals("C100", Host.nextActivity(1000).getStringExtra("companyID"));
		shadowOf(booth).clickMenuItem(R.id.sendInfo);
		assertEquals("SendExhibitorInfoActivity", started());

		NavigationHelper.openBooth(caller, booths("boothID", "B2").get(0));
		BoothDisplayActivity plain = Host.launchNext();
		// B2 hides the divider and the email line that B1 shows.
		assertEquals(View.GONE, plain.findViewById(R.id.line).getVisibility());
		assertEquals(View.GONE, plain.findViewById(R.id.company_email).getVisibility());
	}

	@Test
	public void myInfoReachesTheExhibitorOrIAmToldItCouldNot() throws Exception {
		downloadBooths();
		NavigationHelper.openBooth(caller, booths("boothID", "B1").get(0));
		// The cast is needed to pick the Activity overload of shadowOf for the generic return
		// value.
		shadowOf((Activity) Host.launchNext()).clickMenuItem(R.id.sendInfo);
		SendExhibitorInfoActivity send = Host.launchNext();
		assertTrue(Host.describe(send).contains("[Ann Lee\n"));
		send.sendInfoPressed(send.findViewById(R.id.contact_tv));
		// The screen finishes only after the server accepts; the toast and the server's leads are
		// checked after that.
		Host.waitFor(send::isFinishing);
		assertEquals("Your information has been sent.", ShadowToast.getTextOfLatestToast());
		assertEquals("[1000]", server.leads("PRI16", "C100").toString());

		SendExhibitorInfoActivity unknown = Host.launch(new Intent(Host.app(), SendExhibitorInfoActivity.class).putExtra("companyID", "C999"));
		unknown.sendInfoPressed(unknown.findViewById(R.id.contact_tv));
		// The server refuses an unknown company: a failure toast shows and the screen stays open.
		Host.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Your information could not"));
		assertFalse(unknown.isFinishing());
	}
}
