package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.config.ConfigInfoDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.documents.DocumentAssetDownloader;
import com.velnevio.mydefaultpname.documents.DocumentDao;
import com.velnevio.mydefaultpname.documents.DocumentData;
import com.velnevio.mydefaultpname.documents.DocumentFetcher;
import com.velnevio.mydefaultpname.documents.DocumentSearchActivity;
import com.velnevio.mydefaultpname.documents.DocumentViewActivity;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetDao;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.primraer2016.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import eventserver.EventServer;

/** The event's documents: the feed and its files, the list, and a document with its files and links. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {

	private EventServer server;
	private File downloads;

	@Before
	public void loadEvent() throws Exception {
		server = Host.loadEvent();
		// Created here because both the asset downloads and the tests' own files are written into
		// this directory.
		downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		downloads.mkdirs();
	}

	@After
	public void stop() {
		Host.destroyAll();
		server.stop();
	}

	private static Conference event() {
		return Conference.getConference("PRI16");
	}

	private static DocumentData document(String id) {
		return new DocumentDao(Host.app()).findById(id);
	}

	@Test
	public void feedStoresTheDocumentsKeepsBookmarksAndFetchesTheFilesOnWifi() throws Exception {
		// the documents' download, then their files' (a download the app's sync runs as one task)
		EventScribeApplication.getSettingsInfo().setWifiOnly(true);
		// With wi-fi only set and no wi-fi, the documents and their asset rows are stored, but no
		// file is fetched.
		Host.wifi(false);
		assertTrue(new DocumentAssetDownloader(event(), new DocumentFetcher(event())).download());
		DocumentData program = document("D1");
		assertEquals("Final Program Meeting Guides Program #1F5C99 Active", program.getTitle() + " " + program.getGroup()
				+ " " + program.getShortTitle() + " " + program.getForegroundColor() + " " + program.getStatus());
		assertEquals(5, new DocumentDao(Host.app()).find(new QueryParams()).size());
		DocumentAssetData map = new DocumentAssetDao(Host.app()).findById("A3");
		assertEquals("D2 https://www.docs-server.example/upload/docs/HallMap.pdf", map.getDocumentId() + " " + map.getUrl());
		assertEquals("https://www.docs-server.example/upload/docs/Program.pdf", new DocumentAssetDao(Host.app()).findById("A1").getUrl());
		assertTrue(new DocumentAssetDao(Host.app()).findById("A4").isMp3());
		assertEquals(0, downloads.list().length); // wi-fi only, and no wi-fi

		// Bookmarked locally before the second download, which must keep the bookmark when it
		// stores the document again.
		program.toggleBookmark();
		new DocumentDao(Host.app()).update(program);
		Host.wifi(true);
		assertTrue(new DocumentAssetDownloader(event(), new DocumentFetcher(event())).download());
		assertEquals("1", document("D1").getBookmarked());
		for (String name : new String[] { "Program.pdf", "HallMap.pdf", "Welcome.mp3" }) {
			File file = new File(downloads, name);
			// Each file is awaited, then compared by size with the served copy under
			// EventServer.DATA.
			Host.waitFor(file::exists);
			assertEquals(new File(EventServer.DATA, "upload/docs/" + name).length(), file.length());
		}

		server.stop();
		// With the server gone the fetch reports failure and leaves the stored bookmark as it was.
		assertFalse(new DocumentFetcher(event()).download());
		assertEquals("1", document("D1").getBookmarked());
	}

	/** The texts of the list's rows: the group headers and the documents' short titles. */
	private static String rows(RecyclerView list) throws InterruptedException {
		// Waiting until the list is visible keeps the rows from being read before they are shown.
		Host.waitFor(() -> list.getVisibility() == View.VISIBLE);
		// A fixed 480 by 4000 pixel layout is tall enough for every row, so the child count below
		// covers the whole list, not just a screenful.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			TextView title = (TextView) row.findViewById(R.id.row_title_tv);
			// Header rows are bare TextViews without row_title_tv; they are written with a leading
			// "# ".
			out.append(title == null ? "# " + ((TextView) row).getText() : title.getText()).append(i + 1 < list.getChildCount() ? ", " : "");
		}
		return out.toString();
	}

	@Test
	public void listShowsTheActiveDocumentsByGroupInOrderAndSearchesAndBookmarksThem() throws Exception {
		ConfigInfo config = Host.config();
		// Each colour here except fgColor is checked below: the header background and text, the
		// cell text and the screen background.
		config.setEventJson("{\"docsList\":{\"bgColor\":\"#EEEEEE\",\"fgColor\":\"#222222\",\"cellTextColor\":\"#000080\","
				+ "\"headBgColor\":\"#1F5C99\",\"headTextColor\":\"#FFFFFF\"}}");
		new ConfigInfoDao(Host.app()).save(config);
		assertTrue(new DocumentFetcher(event()).download());

		DocumentSearchActivity screen = Host.launch(DocumentSearchActivity.createIntent(Host.app()));
		RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_list);
		assertEquals("# Meeting Guides, Program, Hall Map, Welcome, # Science, Abstracts", rows(list));
		TextView header = (TextView) list.getChildAt(0);
		assertEquals(Color.parseColor("#1F5C99"), ((ColorDrawable) header.getBackground()).getColor());
		assertEquals(Color.WHITE, header.getCurrentTextColor());
		assertEquals(Color.parseColor("#000080"), ((TextView) list.getChildAt(1).findViewById(R.id.row_title_tv)).getCurrentTextColor());
		assertEquals(Color.parseColor("#EEEEEE"), ((ColorDrawable) screen.findViewById(R.id.default_search_layout).getBackground()).getColor());

		EditText search = (EditText) screen.findViewById(R.id.search_box);
		search.setText("entrances"); // in the details of the hall map
		assertEquals("# Meeting Guides, Hall Map", rows(list));
		// Child 0 is the group header, so child 1 is the Hall Map row.
		list.getChildAt(1).findViewById(R.id.row_bookmarked_iv).performClick();
		assertEquals("1", document("D2").getBookmarked());
		search.setText("");
		screen.toggleBookmarkFilter(screen.findViewById(R.id.bookmark_filter));
		assertEquals("# Meeting Guides, Hall Map", rows(list));
		screen.toggleBookmarkFilter(screen.findViewById(R.id.bookmark_filter));
		// Laid out again after the filter is turned off. Child 5 is then Abstracts, after the two
		// headers and three Meeting Guides rows.
		rows(list);
		list.getChildAt(5).performClick();
		Intent open = Host.nextActivity(1000);
		assertEquals(DocumentViewActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("D5", open.getStringExtra("documentId"));

		// The second argument narrows the list: only Welcome is left, with no header row.
		DocumentSearchActivity keynote = Host.launch(DocumentSearchActivity.createIntent(Host.app(), "KEYNOTE"));
		assertEquals("Welcome", rows((RecyclerView) keynote.findViewById(R.id.recycler_list)));
	}

	private static DocumentViewActivity open(String documentId) throws Exception {
		NavigationHelper.openDocument(Host.app(), documentId);
		return Host.launchNext();
	}

	private static View asset(Activity screen, int index) {
		return ((ViewGroup) screen.findViewById(R.id.asset_holder_ll)).getChildAt(index);
	}

	@Test
	public void documentShowsItsTextsInItsColoursAndOpensEachFileOrLinkByType() throws Exception {
		assertTrue(new DocumentFetcher(event()).download());
		// A one-byte file of the asset's name is enough for the screen to treat it as downloaded.
		// Hall Map gets none, so it opens by URL below.
		Files.write(new File(downloads, "Program.pdf").toPath(), new byte[] { 1 });
		Files.write(new File(downloads, "Welcome.mp3").toPath(), new byte[] { 1 });

		DocumentViewActivity program = open("D1");
		assertEquals("DocumentViewActivity\n  [Meeting Guides]\n  [Final Program]\n  [Sessions, speakers and rooms of the meeting.]"
				+ "\n  [Download the Program]\n  [Meeting Website]", Host.describe(program));
		assertEquals(Color.parseColor("#1F5C99"), ((TextView) program.findViewById(R.id.document_title_tv)).getCurrentTextColor());
		assertEquals(Color.WHITE, ((ColorDrawable) program.findViewById(R.id.base_view).getBackground()).getColor());
		// Each asset button is coloured on its own: the file in the document's colour, the link in
		// #008800.
		assertEquals(Color.parseColor("#1F5C99"), ((GradientDrawable) asset(program, 0).getBackground()).getColor().getDefaultColor());
		assertEquals(Color.parseColor("#008800"), ((GradientDrawable) asset(program, 1).getBackground()).getColor().getDefaultColor());
		asset(program, 0).performClick(); // downloaded: the app's PDF viewer
		Intent pdf = Host.nextActivity(1000);
		assertEquals(PdfWebviewActivity.class.getName(), pdf.getComponent().getClassName());
		// The viewer gets a file URL to the local copy, not the remote address.
		assertEquals("file://" + downloads + "/Program.pdf", pdf.getStringExtra("pdfName"));
		asset(program, 1).performClick(); // a link: the app's browser
		assertEquals("https://www.conference-host.example/app/events/info.html", Host.nextActivity(1000).getStringExtra("webviewUrl"));

		DocumentViewActivity map = open("D2");
		asset(map, 0).performClick(); // not downloaded: its URL
		assertEquals("https://www.docs-server.example/upload/docs/HallMap.pdf", Host.nextActivity(1000).getStringExtra("webviewUrl"));

		DocumentViewActivity welcome = open("D3");
		// Without a group, the group line is collapsed to zero height.
		assertEquals(0, welcome.findViewById(R.id.document_group_tv).getLayoutParams().height); // no group
		asset(welcome, 0).performClick(); // downloaded audio: the device's player
		Intent audio = Host.nextActivity(1000);
		assertEquals(Intent.ACTION_VIEW, audio.getAction());
		assertEquals("audio/*", audio.getType());
		assertEquals("file://" + downloads + "/Welcome.mp3", audio.getDataString());
	}
}
