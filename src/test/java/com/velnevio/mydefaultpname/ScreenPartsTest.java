package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.banners.BannerDao;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.banners.BannerSelector;
import com.velnevio.mydefaultpname.config.ConfigInfoDao;
import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.reporting.ReportingDataDao;
import com.velnevio.primraer2016.R;
import com.nostra13.universalimageloader.core.assist.FailReason;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import eventserver.EventServer;
import uk.co.senab.photoview.PhotoViewAttacher;

/** The shared screens: the browser, the social page, the PDF and image viewers and the header banners. */
@RunWith(RobolectricTestRunner.class)
public class ScreenPartsTest {

	private static final String HOST = "www.conference-host.example";
	private static final String PAGE = "https://" + HOST + "/app/events/info.html";

	private EventServer server;
	private Activity caller;

	/** Loads the event from the server as the app's start does. */
	@Before
	public void loadEvent() throws Exception {
		server = Host.loadEvent();
		caller = Host.caller();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static String title(Activity screen) {
		return ((TextView) screen.getActionBar().getCustomView()).getText().toString();
	}

	@Test
	public void browserShowsThePageWithTheHomeScreensBarAndHandsOnFileLinks() throws Exception {
		NavigationHelper.openUrl(Host.app(), PAGE);
		WebviewActivity browser = Host.launchNext();
		WebView web = (WebView) browser.findViewById(R.id.social_webview);
		assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
		assertEquals(HOST, title(browser));
		assertTrue((browser.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

		WebViewClient client = shadowOf(web).getWebViewClient();
		client.onPageFinished(web, PAGE);
		assertEquals(View.VISIBLE, web.getVisibility());
		assertEquals(View.GONE, browser.findViewById(R.id.loading).getVisibility());
		assertTrue(client.shouldOverrideUrlLoading(web, "https://" + HOST + "/upload/app/Agenda.PDF")); // opened outside: the page stays
		Intent file = Host.nextActivity(1000);
		assertEquals(Intent.ACTION_VIEW, file.getAction());
		assertEquals("https://" + HOST + "/upload/app/Agenda.PDF", file.getDataString());

		browser.onNavigateUp();
		assertTrue(browser.isFinishing());
		EventScribeApplication.getAppInfo().setHomeScreenVersion(1);
		browser = Host.launch(WebviewActivity.createIntent(Host.app(), PAGE, true));
		assertEquals(HOST, title(browser));
		assertEquals(0, browser.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
	}

	@Test
	public void pdfViewerShowsTheFileUnderTheDefaultBannerWhichLinksAndCounts() throws Exception {
		NavigationHelper.openPdf(caller, new File(Host.app().getFilesDir(), "Agenda 2016.pdf"));
		ActivityController<PdfWebviewActivity> controller = Robolectric.buildActivity(PdfWebviewActivity.class,
				Host.nextActivity(1000)).create().start().postCreate(null);
		PdfWebviewActivity viewer = controller.get();
		WebView web = (WebView) viewer.findViewById(R.id.pdf_webview);
		String file = "file://" + Host.app().getFilesDir() + "/Agenda%202016.pdf";
		assertEquals("file:///android_asset/pdfviewer/index.html?pdf=" + Uri.encode(file), shadowOf(web).getLastLoadedUrl());
		controller.resume().visible();
		assertEquals("javascript:window.location.reload( true )", shadowOf(web).getLastLoadedUrl());
		assertEquals("Agenda 2016.pdf", title(viewer));

		ImageView banner = (ImageView) viewer.findViewById(R.id.banner_iv);
		Host.waitFor(() -> banner.getDrawable() != null);
		assertEquals("Sponsor banner", banner.getContentDescription());
		banner.performClick();
		Intent link = Host.nextActivity(1000);
		assertEquals(WebviewActivity.class.getName(), link.getComponent().getClassName());
		assertEquals("https://" + HOST + "/app/sponsors/sponsor.html", link.getStringExtra("webviewUrl"));
		List<String> counted = new ArrayList<String>();
		for (ReportingData data : new ReportingDataDao(Host.app()).queryItemViews("PRI16")) {
			counted.add(data.getDataId() + " " + data.getDataType() + " " + data.getExtraData());
		}
		assertEquals("[11 ItemViewed 1, 11 ItemTapped 1]", counted.toString());
	}

	@Test
	public void storedBannersOfATypeTakeTurnsFromOneScreenToTheNext() throws Exception {
		AppInfo app = EventScribeApplication.getAppInfo();
		app.setBannerJson(null);
		BannerDao banners = new BannerDao(Host.app());
		for (String image : new String[] { "first.png", "second.png" }) {
			BannerData banner = new BannerData();
			banner.setAppEventID(app.getEventID());
			banner.setBType("Default");
			banner.setLandURL(image);
			banner.setPortURL(image);
			banners.insert(banner);
		}
		TreeSet<String> shown = new TreeSet<String>();
		for (int i = 0; i < 2; i++) { // the banner factory takes a new selector for each screen
			shown.add(new BannerSelector(app, banners).selectBanner("Default").getLandscapeBannerUri());
		}
		assertEquals("[first.png, second.png]", shown.toString());
	}

	@Test
	public void fullSizeImageZoomsAndRetriesWithTheThumbnailWhenOutOfMemory() throws Exception {
		String cover = EventScribeApplication.getAppInfo().getEventAlbumCover();
		SingleImageActivity viewer = Host.launch(SingleImageActivity.createIntent(Host.app(), cover));
		Host.waitFor(() -> viewer.image.getTag() != null);
		assertEquals(View.VISIBLE, viewer.image.getVisibility());
		assertEquals(View.GONE, viewer.progressBar.getVisibility());
		Object zoom = viewer.image.getTag();
		assertTrue(zoom instanceof PhotoViewAttacher);

		new SingleImageLoadingListener(viewer).onLoadingFailed(cover, viewer.image,
				new FailReason(FailReason.FailType.OUT_OF_MEMORY, new OutOfMemoryError()));
		Host.waitFor(() -> viewer.image.getTag() != zoom);
		assertTrue(viewer.image.getTag() instanceof PhotoViewAttacher);
		assertEquals(View.GONE, viewer.progressBar.getVisibility());

		SingleImageActivity missing = Host.launch(SingleImageActivity.createIntent(Host.app(), "https://" + HOST + "/upload/app/gone.png"));
		Host.waitFor(() -> missing.progressBar.getVisibility() == View.GONE);
		assertEquals("The download failed. Please try again later.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void socialPageShowsItsBannerOnceTheConfigIsLoadedAndRefreshesIt() throws Exception {
		NavigationHelper.openSocialPage(caller, "https://social.example/primraer");
		SocialActivity social = Host.launchNext();
		WebView web = (WebView) social.findViewById(R.id.social_webview);
		assertEquals("https://social.example/primraer", shadowOf(web).getLastLoadedUrl());
		ImageView banner = (ImageView) social.findViewById(R.id.banner_iv);
		Host.waitFor(() -> social.handler.hasMessages(0));
		assertNull(banner.getDrawable());
		assertEquals(8, shadowOf(Host.app()).getNextStartedService().getIntExtra("downloadTypeExtra", 0));

		new ConfigInfoDao(Host.app()).save(Host.config());
		shadowOf(social.getMainLooper()).idleFor(Duration.ofMillis(BannerActivity.BANNER_REFRESH));
		Host.waitFor(() -> banner.getDrawable() != null);
		assertTrue(social.handler.hasMessages(0));
		social.onPause();
		assertTrue(!social.handler.hasMessages(0));
	}
}
