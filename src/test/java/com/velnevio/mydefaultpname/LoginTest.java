package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.BasicProfileActivity;
import com.velnevio.mydefaultpname.activities.login.LoginActivity;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.config.ConfigInfoDao;
import com.velnevio.mydefaultpname.utils.PreferenceStore;
import com.velnevio.primraer2016.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.time.Duration;

import eventserver.EventServer;

/** The login: the event code, account creation, the forgotten access key and the first-run choices. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/**
	 * Every test must assign it, because stop() calls server.stop().
	 */
	private EventServer server;

	@After
	public void stop() {
		Host.destroyAll();
		server.stop();
	}

	/** Starts the app and enters the event code, as a new user does. */
	private LoginActivity afterEventCode() throws Exception {
		server = Host.loadEvent();
		return Host.accountScreen();
	}

	private static String nextScreen() throws InterruptedException {
		// Throws if no activity starts within 5 s.
		return Host.nextActivity(5000).getComponent().getClassName();
	}

	@Test
	public void createAccountLogsInWithTheNameAndEmailAsTyped() throws Exception {
		LoginActivity screen = afterEventCode();
		// The space, the apostrophe and the "+" must come back unchanged from both the server and
		// the stored account.
		Host.fill(screen, "Anne Marie", "O'Neil", "anne+1@example.org");
		screen.findViewById(R.id.createAccountBtn).performClick();
		// The click only starts the service. Running it sends the request.
		Host.runNextService();

		assertEquals(PrivacyActivity.class.getName(), nextScreen());
		assertTrue(screen.isFinishing());
		assertEquals("anne+1@example.org", server.findAccount("PRI16", "anne+1@example.org").get("AccountEmail"));
		// Cleared so the values below are read again rather than taken from memory.
		EventScribeApplication.clearCache();
		AccountDetails stored = EventScribeApplication.getAccountDetails();
		assertEquals("Anne Marie", stored.getAccountFirstName());
		assertEquals("anne+1@example.org", stored.getAccountEmail());
		assertEquals("PRI16", PreferenceStore.get("loadedEventID"));
		assertTrue(EventScribeApplication.getAppInfo().isLoggedIn());
	}

	/** An account made elsewhere, on the event's website. */
	private void accountOnTheServer(String email) throws Exception {
		// Creates the account directly on the server, bypassing the app. The response is opened
		// only to send the request.
		new URL(server.url() + "/app/accounts/AccountCreate2015-02.asp?FirstName=A&LastName=B&Email=" + email
				+ "&ClientID=PRIMRAER&EventID=PRI16").openStream().close();
	}

	@Test
	public void createAccountRefusalsShowTheAlertAndReArmTheButton() throws Exception {
		LoginActivity screen = afterEventCode();
		Host.fill(screen, "Anne", "", "anne@example.org");
		screen.findViewById(R.id.createAccountBtn).performClick();
		// With a field empty, the form is refused before any service starts.
		assertEquals("Data Entry Error: Please enter your first name, last name and email.", Host.alert());
		assertNull(shadowOf(Host.app()).getNextStartedService());

		accountOnTheServer("anne@example.org");
		Host.fill(screen, "Anne", "Smith", "anne@example.org");
		((EditText) screen.findViewById(R.id.emailET)).onEditorAction(EditorInfo.IME_ACTION_DONE);
		Host.runNextService();
		assertEquals("System Error: An account already exists for this email address.", Host.alert());

		// Off every network, a click must show the connecting dialog and exactly one alert, and
		// must not log in.
		Host.wifi(false);
		int shown = ShadowDialog.getShownDialogs().size();
		screen.findViewById(R.id.createAccountBtn).performClick();
		Host.runNextService();
		assertEquals("System Error: " + screen.getString(R.string.internet_is_down), Host.alert());
		assertEquals(shown + 2, ShadowDialog.getShownDialogs().size()); // the connecting dialog and one alert
		assertFalse(EventScribeApplication.getAppInfo().isLoggedIn());
	}

	@Test
	public void forgottenAccessKeyIsSentOnlyForAKnownEmail() throws Exception {
		LoginActivity create = afterEventCode();
		accountOnTheServer("anne@example.org");
		// Called directly with no view. The forgotten-key screen opens as a new LoginActivity.
		create.forgotPassword(null);
		Intent next = Host.nextActivity(1000);
		assertEquals(LoginActivity.FORGOT_PASSWORD, next.getIntExtra(LoginActivity.SCREEN_EXTRA, -1));
		LoginActivity screen = Host.launch(next);
		((EditText) screen.findViewById(R.id.emailET)).setText("nobody@example.org");
		screen.findViewById(R.id.submitForgotPasswordBtn).performClick();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, screen.getRequestedOrientation()); // no rotation while it runs
		// Waits until the latest dialog is no longer the progress dialog, so the alert checked
		// next is the answer.
		Host.waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		// The alert has no title, so the text begins with ": ".
		assertEquals(": Your Access Key could not be sent. Please check the email address and try again.", Host.alert());

		((EditText) screen.findViewById(R.id.emailET)).setText("anne@example.org");
		screen.findViewById(R.id.submitForgotPasswordBtn).performClick();
		Host.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("Please check your email.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void scannedQrCodeIsEnteredAsTheEventCode() throws Exception {
		server = Host.loadEvent();
		EventScribeApplication.getAppInfo().setLoginQr(true);
		// Both the login QR option and a camera are needed for the scan button to start the
		// scanner.
		shadowOf(Host.app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
		LoginActivity code = Host.launch(LoginActivity.createIntent(Host.app(), LoginActivity.EVENT_CODE));

		code.findViewById(R.id.scanQR).performClick();
		Intent scan = shadowOf(code).getNextStartedActivityForResult().intent;
		assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
		// The scanner's SCAN_RESULT is entered as the event code and leads on to account creation.
		shadowOf(code).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "PRIM16"));
		assertEquals(LoginActivity.CREATE_ACCOUNT, Host.nextActivity(1000).getIntExtra(LoginActivity.SCREEN_EXTRA, -1));
	}

	/** The event's config, as its download stores it. */
	private static void storeConfig() {
		ConfigInfo config = Host.config();
		// Each label is given at its index in the config's labels field. The first-run choice
		// screens show these labels.
		config.setLabels(Host.labels(25, "Downloads", 27, "Any Network", 28, "Wi-Fi Only", 29, "Slides", 31, "Normal", 32, "Retina"));
		config.setTermsConditionsText("<p>Terms</p>");
		config.setTermsConditionsButton("I Agree");
		config.setFrontMatterText("<p>Welcome</p>");
		config.setNavBgColor("#1F5C99");
		config.setNavFgColor("#FFFFFF");
		ConfigInfoDao dao = new ConfigInfoDao(Host.app());
		dao.save(config);
		dao.close();
		// The cached config is dropped so the next read loads the one just saved.
		EventScribeApplication.setConfigInfo(null);
	}

	/**
	 * Launches the next started screen, then clicks the button on it.
	 */
	private static Activity click(int id) throws Exception {
		Activity screen = Host.launchNext();
		screen.findViewById(id).performClick();
		return screen;
	}

	private static LinearLayout buttons(Activity screen) {
		return (LinearLayout) screen.findViewById(R.id.button_holder);
	}

	/** Creates the account through the app, with the event's config stored or not. */
	private LoginActivity loggedIn(boolean config) throws Exception {
		LoginActivity create = afterEventCode();
		if (config) {
			storeConfig();
		}
		Host.fill(create, "Anne", "Smith", "anne@example.org");
		create.findViewById(R.id.createAccountBtn).performClick();
		Host.runNextService();
		return create;
	}

	@Test
	public void firstRunChoicesAreAskedInTurnThenTheAppOpens() throws Exception {
		loggedIn(true);
		// Each first-run screen starts only after the previous answer, so these clicks must follow
		// the order in which the app asks.
		Activity terms = click(R.id.content_btn);
		assertEquals("I Agree", ((TextView) terms.findViewById(R.id.content_btn)).getText().toString());
		click(R.id.content_btn);
		Activity profile = Host.launchNext();
		((EditText) profile.findViewById(R.id.first_name_et)).setText("Annie");
		profile.findViewById(R.id.update).performClick();
		Host.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("Information Submitted", ShadowToast.getTextOfLatestToast());
		assertEquals("Annie", server.findAccount("PRI16", "anne@example.org").get("AccountFirstName"));
		buttons(Host.launchNext()).getChildAt(0).performClick();
		click(R.id.high_btn);
		click(R.id.high_btn);
		buttons(Host.launchNext()).getChildAt(1).performClick();
		buttons(Host.launchNext()).getChildAt(0).performClick();
		assertEquals("com.velnevio.mydefaultpname.home.BrickWallActivity", nextScreen());

		EventScribeApplication.clearCache();
		AccountDetails account = EventScribeApplication.getAccountDetails();
		assertTrue(account.isPrivacySigned() && account.isFrontMatterSigned() && account.isBasicProfilePosted());
		assertEquals("1", account.getAccountShareFlag());
		assertEquals("2400", account.getPosterQuality());
		assertTrue(EventScribeApplication.getSettingsInfo().isWifiOnly());
		assertTrue(EventScribeApplication.getSettingsInfo().isRetinaSlidesWhenAvailable());
	}

	@Test
	public void privacyAcceptanceWaitsForTheConfig() throws Exception {
		loggedIn(false);
		Activity privacy = click(R.id.accept_btn);
		Host.wifi(false);
		// idleFor advances the clock one second and runs what was posted for that time, which
		// idle() alone would not.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("Internet Connection is required.  Please try again later.", ShadowToast.getTextOfLatestToast());
		assertFalse(privacy.isFinishing());

		storeConfig();
		privacy.findViewById(R.id.accept_btn).performClick();
		// Once a config is stored, the same accept goes on to the content screen with contentID 2.
		assertEquals(2, Host.nextActivity(1000).getIntExtra("contentID", 0));
	}

	@Test
	public void basicProfileChecksTheFormAndReportsAFailedRegistration() throws Exception {
		loggedIn(true);
		// Consumes the screen that account creation opened.
		Host.nextActivity(1000);
		// The profile form must still open without a nav background colour.
		EventScribeApplication.getConfigInfo().setNavBgColor(null);
		Activity profile = Host.launch(new Intent(Host.app(), BasicProfileActivity.class).putExtra("justFinish", true));
		EditText first = (EditText) profile.findViewById(R.id.first_name_et);
		EditText last = (EditText) profile.findViewById(R.id.last_name_et);
		EditText email = (EditText) profile.findViewById(R.id.email_et);
		assertEquals("anne@example.org", email.getText().toString());
		first.setText("");
		profile.findViewById(R.id.update).performClick();
		assertEquals("First Name Required: " + profile.getString(R.string.valid_first_name), Host.alert());
		first.setText("Anne");
		last.setText("");
		profile.findViewById(R.id.update).performClick();
		assertEquals("Last Name Required: " + profile.getString(R.string.valid_last_name), Host.alert());
		last.setText("Smith");
		// An address without a dot after "@" is refused.
		email.setText("anne@example");
		profile.findViewById(R.id.update).performClick();
		assertEquals("Valid Email Required: " + profile.getString(R.string.valid_email), Host.alert());

		email.setText("anne@example.net");
		// With the server down, the post fails, but the screen still finishes with a toast and
		// opens nothing.
		server.stop();
		profile.findViewById(R.id.update).performClick();
		Host.waitFor(profile::isFinishing);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("There was an issue posting your contact information."));
		// A timeout of 0 checks once for a started activity.
		assertNull(Host.nextActivity(0));
		EventScribeApplication.clearCache();
		assertFalse(EventScribeApplication.getAccountDetails().isBasicProfilePosted()); // asked for again at the next start
	}
}
