package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velnevio.mydefaultpname.account.AccountDao;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.bitly.BitlyDao;
import com.velnevio.mydefaultpname.bmi.BodyMassIndexActivity;
import com.velnevio.mydefaultpname.booths.BoothController;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDownloaderService;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.config.ConfigInfoDao;
import com.velnevio.mydefaultpname.database.DatabaseHelper;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.imageloader.ImageCacheCleaner;
import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterDownloaderService;
import com.velnevio.mydefaultpname.posters.PosterShareable;
import com.j256.ormlite.dao.Dao;
import com.velnevio.primraer2016.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.sql.SQLException;
import java.util.HashMap;

import eventserver.EventServer;

/** Sharing an item with its short link, and the BMI calculator. */
@RunWith(RobolectricTestRunner.class)
public class SharingTest {

	private EventServer server;
	private Activity caller;

	@Before
	public void loadEvent() throws Exception {
		server = Host.loadEvent();
		AccountDetails account = Host.account("1000");
		account.setPosterQuality("2400");
		new AccountDao(Host.app()).save(account);
		ConfigInfo config = Host.config();
		config.setNavBgColor("#CC3300");
		config.setLabels("");
		new ConfigInfoDao(Host.app()).save(config);
		caller = Host.caller();
	}

	@After
	public void stop() {
		Host.destroyAll();
		server.stop();
	}

	private static BoothData booth(String id) throws Exception {
		Host.download(BoothDownloaderService.class);
		BoothController controller = new BoothController(Host.app(), null);
		BoothData booth = controller.find(new QueryParams().addEquals("boothID", id)).get(0);
		controller.close();
		return booth;
	}

	/** The share target's Intent that the popup's button hands to the chooser. */
	private static Intent shareBy(Intent popup, int button) throws Exception {
		Host.launch(popup).findViewById(button).performClick();
		Intent chooser = Host.nextActivity(1000);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	private static boolean found(BitlyDao links, HashMap<String, String> item) {
		try {
			return links.findBitlyData(item) != null;
		} catch (SQLException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void boothIsSharedWithItsShortLinkByEmailFacebookAndTwitter() throws Exception {
		NavigationHelper.openBooth(caller, booth("B1"));
		Activity display = Host.launchNext();
		HashMap<String, String> item = new HashMap<String, String>();
		item.put("dataId", "B1");
		item.put("dataType", "BoothData");
		BitlyDao links = new BitlyDao(Host.app());
		Host.waitFor(() -> found(links, item));
		String link = links.findBitlyData(item).getBitlyUrl();
		assertEquals("https://www.conference-app.example/s/100", link);

		shadowOf(display).clickMenuItem(R.id.share);
		Intent popup = Host.nextActivity(1000);
		Intent email = shareBy(popup, R.id.email);
		assertEquals("Acme Medical", email.getStringExtra(Intent.EXTRA_SUBJECT));
		String body = email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().trim();
		assertTrue(body, body.contains("Imaging systems for every clinic.") && body.endsWith(link));
		assertEquals("Acme Medical " + link, shareBy(popup, R.id.tweet).getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Acme Medical " + link, shareBy(popup, R.id.facebook).getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(View.GONE, Host.launch(popup).findViewById(R.id.photoroll).getVisibility());

		links.close();
	}

	@Test
	public void posterImageIsAttachedAndSavedToThePhotoRoll() throws Exception {
		Host.download(PosterDownloaderService.class);
		Dao<PosterData, String> posters = DatabaseHelper.getHelper(Host.app()).getDaoFor(PosterData.class);
		NavigationHelper.openPoster(caller, posters.queryForId("P101"));
		Activity display = Host.launchNext();
		String image = "https://www.conference-app.example/upload/app/posters/2400/P101.png";
		Host.waitFor(() -> ImageCacheCleaner.getCachedFile(image) != null);
		shadowOf(display).clickMenuItem(R.id.share);
		Intent popup = Host.nextActivity(1000);
		Intent tweet = shareBy(popup, R.id.tweet);
		Uri attached = tweet.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content://com.velnevio.primraer2016.fileprovider/images/" + ImageCacheCleaner.getCachedFile(image).getName(), attached.toString());
		assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, tweet.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);

		File cached = ImageCacheCleaner.getCachedFile(image);
		for (String toast : new String[] { "The image was saved to your photos.", "The image could not be saved." }) {
			Activity shown = Host.launch(popup);
			shown.findViewById(R.id.photoroll).performClick();
			Host.waitFor(shown::isFinishing);
			assertEquals(toast, ShadowToast.getTextOfLatestToast());
			cached.delete();
			cached.mkdir(); // a cache entry that can't be read
		}
		File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		assertEquals(1, pictures.list().length);

		// an item without short link or image
		NavigationHelper.share(caller, new PosterShareable(posters.queryForId("P103"), false));
		Activity bare = Host.launchNext();
		assertEquals("No bitly URL available.", ShadowToast.getTextOfLatestToast());
		bare.findViewById(R.id.photoroll).performClick();
		assertEquals("No image is available to save.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bmiComputesInBothUnitsAndShowsItsTable() throws Exception {
		BodyMassIndexActivity bmi = Host.launch(BodyMassIndexActivity.createIntent(Host.app()));
		TextView weight = bmi.findViewById(R.id.weight_et), height = bmi.findViewById(R.id.height_et);
		TextView result = bmi.findViewById(R.id.results_tv);
		View calculate = bmi.findViewById(R.id.calculate_btn), table = bmi.findViewById(R.id.body_mass_table_btn);
		weight.setText("150");
		height.setText("65");
		calculate.performClick();
		assertEquals("25 " + View.VISIBLE, result.getText() + " " + table.getVisibility());
		table.performClick();
		assertEquals("drawable://" + R.drawable.bmi_table, Host.nextActivity(1000).getStringExtra("uriExtra"));

		RadioGroup units = bmi.findViewById(android.R.id.tabs);
		units.check(units.getChildAt(1).getId());
		assertEquals("Weight in kilograms  " + View.INVISIBLE, weight.getHint() + " " + result.getText() + " " + table.getVisibility());
		weight.setText("70");
		height.setText("175");
		calculate.performClick();
		assertEquals("22.9", result.getText().toString());
		height.setText("0");
		assertEquals("", result.getText().toString());
		calculate.performClick();
		assertEquals("\u221E", result.getText().toString());
		for (String bad : new String[] { "", "1.7.5" }) {
			height.setText(bad);
			calculate.performClick();
			assertEquals("Please enter your height and weight. " + View.VISIBLE, ShadowToast.getTextOfLatestToast() + " " + calculate.getVisibility());
		}
	}
}
