package com.velnevio.mydefaultpname;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.activities.login.LoginActivity;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.primraer2016.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import eventserver.EventServer;

/**
 * Does the host's part for the app under Robolectric: the event server replacement, the network state,
 * the main looper, and the activities the app starts.
 */
public final class Host {

	private Host() {
	}

	/** Starts the server replacement and points the app at it. */
	public static EventServer startServer(File... overlays) throws Exception {
		// The app reads the server's address from this system property. Starting another server
		// overwrites it.
		EventServer server = new EventServer(overlays);
		System.setProperty("event.server", server.url());
		return server;
	}

	/** Loads the event as the app's start does, on the server replacement: returns the server once the start opens the splash. */
	public static EventServer loadEvent(File... overlays) throws Exception {
		EventServer server = startServer(overlays);
		// The device is put on Wi-Fi before the start runs.
		wifi(true);
		String next = start().getComponent().getClassName();
		if (!SplashActivity.class.getName().equals(next)) {
			throw new AssertionError("the start opened " + next);
		}
		return server;
	}

	/** Launches the app's start, refuses its permissions, and returns the Intent of the screen that it opens. */
	public static Intent start() throws Exception {
		// Every permission is refused. The start's background load then has up to 20 s to open its
		// next screen.
		answerPermissions(launch(new Intent(app(), ContainerLoadActivity.class)), false);
		return nextActivity(20000);
	}

	/** The event-code screen that a tap on the splash opens. */
	public static LoginActivity eventCodeScreen() throws Exception {
		launch(new Intent(app(), SplashActivity.class)).findViewById(R.id.splash).performClick();
		return launchNext();
	}

	/** The account screen that the event's code opens. */
	public static LoginActivity accountScreen() throws Exception {
		LoginActivity code = eventCodeScreen();
		((EditText) code.findViewById(R.id.eventCodeET)).setText("PRIM16");
		code.findViewById(R.id.submitEventCodeBtn).performClick();
		return launchNext();
	}

	/** Types the name and email into the account screen. */
	public static void fill(Activity screen, String first, String last, String email) {
		((EditText) screen.findViewById(R.id.firstNameET)).setText(first);
		((EditText) screen.findViewById(R.id.lastNameET)).setText(last);
		((EditText) screen.findViewById(R.id.emailET)).setText(email);
	}

	/** The event's account as the login stores it, with its ids set. */
	public static AccountDetails account(String accountId) {
		AccountDetails account = new AccountDetails();
		account.setAppEventID("PRI16");
		account.setAppClientID("PRIMRAER");
		account.setAccountID(accountId);
		account.setAccountEventID("PRI16");
		account.setAccountClientID("PRIMRAER");
		return account;
	}

	/** The event's config as its download stores it, with its ids set. */
	public static ConfigInfo config() {
		ConfigInfo config = new ConfigInfo();
		config.setAppEventID("PRI16");
		config.setAppClientID("PRIMRAER");
		return config;
	}

	/** The config's labels field: each label given after its index, the others empty. */
	public static String labels(Object... indexThenLabel) {
		// Arguments come in pairs, and an odd count throws. A repeated index keeps the last label.
		// Example: labels(2, "A", 0, "B") gives "B@@@@@@A".
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < indexThenLabel.length; i += 2) {
			while (labels.size() <= (Integer) indexThenLabel[i]) {
				labels.add("");
			}
			labels.set((Integer) indexThenLabel[i], (String) indexThenLabel[i + 1]);
		}
		return String.join("@@@", labels);
	}

	/** An activity to open the app's screens from. */
	public static Activity caller() {
		// A plain activity, created and resumed, used only as the context for the app's intents.
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Connects the device to Wi-Fi, or with false takes it off every network. */
	public static void wifi(boolean on) {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network means no connection at all, not merely no Wi-Fi.
		shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/** Runs the main looper's due work. */
	public static void idle() {
		// Runs only the work due now. Delayed posts need the clock advanced, as idleFor does.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, failing after ten seconds. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// The condition is tested before each idle. The 50 ms sleeps give background threads time
		// to post their results.
		for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(50)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			idle();
		}
	}

	/** The next activity the app starts, waiting for the app's background work up to the timeout. */
	public static Intent nextActivity(long timeoutMillis) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (true) {
			idle();
			// Each call consumes one started intent, so a caller sees each activity only once.
			Intent intent = shadowOf(app()).getNextStartedActivity();
			if (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
				// This skips the timeout check and loops again at once, so a permission request
				// never ends the wait.
				continue; // the system's permission dialog, answered by answerPermissions
			}
			// Null only after the timeout passes with nothing started. A timeout of 0 checks once.
			if (intent != null || System.currentTimeMillis() > end) {
				return intent;
			}
			Thread.sleep(50);
		}
	}

	/**
	 * Static, so shared by every test in the JVM until destroyAll clears it.
	 */
	private static final List<ActivityController<?>> launched = new ArrayList<ActivityController<?>>();

	/** Creates, starts and resumes the activity the intent names, as the system would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
		// The intent must name its component. An implicit intent throws here.
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		// setup() creates, starts, resumes and shows the activity. The idle below runs what that
		// posted.
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		launched.add(controller);
		idle();
		return controller.get();
	}

	/** Launches the next activity that the app starts. */
	public static <T extends Activity> T launchNext() throws Exception {
		return launch(nextActivity(5000));
	}

	/** Destroys the activities launched, as the system does when the app's process ends. */
	public static void destroyAll() {
		for (ActivityController<?> controller : launched) {
			controller.destroy();
		}
		launched.clear();
	}

	/** Runs the next service the app started, as the system would. */
	@SuppressWarnings("unchecked")
	public static void runNextService() throws ClassNotFoundException {
		Intent intent = shadowOf(app()).getNextStartedService();
		Class<IntentService> type = (Class<IntentService>) Class.forName(intent.getComponent().getClassName());
		// The service runs to completion on the calling thread. Only IntentService subclasses can
		// be run this way.
		Robolectric.buildIntentService(type, intent).create().handleIntent().destroy();
	}

	/** Runs the event's download by the service, as the background sync starts it. */
	public static void download(Class<? extends IntentService> service) {
		Robolectric.buildIntentService(service, new Intent(app(), service).putExtra("eventId", "PRI16")).create().handleIntent().destroy();
	}

	/** Taps the row of the screen's list. */
	public static void tap(Activity screen, int row) {
		((ListView) screen.findViewById(android.R.id.list)).performItemClick(null, row, row);
	}

	/** The latest alert's title and message, or null. */
	public static String alert() {
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		return alert == null ? null : shadowOf(alert).getTitle() + ": " + shadowOf(alert).getMessage();
	}

	/** Answers the activity's request for permissions as the user or SDK 35 would. */
	public static void answerPermissions(Activity activity, boolean grant) {
		// Returns null when the activity made no request, so this throws if nothing was asked.
		String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
		int[] results = new int[asked.length];
		for (int i = 0; i < asked.length; i++) {
			results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
		}
		activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked, results);
		// While this platform flag stays set, the framework treats a request as still pending and
		// refuses the next one.
		ReflectionHelpers.setField(Activity.class, activity, "mHasCurrentPermissionsRequest", false); // the request is answered
	}

	/** The screen's name and the texts it shows. */
	public static String describe(Activity activity) {
		StringBuilder out = new StringBuilder(activity.getClass().getSimpleName());
		texts(activity.getWindow().getDecorView(), out);
		return out.toString();
	}

	private static void texts(View view, StringBuilder out) {
		// An invisible view hides its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons are TextViews too and are listed here. Empty texts are left out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append("\n  [").append(((TextView) view).getText()).append(']');
		} else if (view instanceof WebView) {
			ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) view).getLastLoadDataWithBaseURL();
			if (page != null) {
				// Tags become spaces, so "<p>Terms</p>" reads "Terms".
				out.append("\n  web: ").append(page.data.replaceAll("<[^>]*>", " ").trim());
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
