package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import android.view.ViewGroup;
import android.widget.EditText;

import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.primraer2016.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import eventserver.EventServer;

/**
 * Starts the app as a phone would, on the server replacement, and prints each screen it reaches:
 * mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	private EventServer server;

	@After
	public void stop() {
		Host.destroyAll();
		server.stop();
	}

	@Test
	public void newUserGoesFromTheEventCodeToTheHomeScreenAndSettings() throws Exception {
		server = Host.startServer();
		Host.wifi(true);
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(Host.app().getPackageName());
		// Resolves the launcher activity from the package's manifest, so the test starts whichever
		// activity the app declares; get(0) throws if none is declared.
		ResolveInfo info = Host.app().getPackageManager().queryIntentActivities(launcher, 0).get(0);
		launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);

		Activity screen = Host.launch(launcher);
		show(screen);
		Host.answerPermissions(screen, false);
		Intent next;
		// Each pass waits up to 20 s for the screen the last action started. A null ends the loop,
		// and the assertion below reports it; only the break leaves next non-null.
		while ((next = Host.nextActivity(20000)) != null) {
			screen = Host.launch(next);
			show(screen);
			if (screen instanceof BrickWallActivity) {
				NavigationHelper.openNavigation(screen); // the menu's settings
				show(Host.launchNext());
				break;
			}
			act(screen);
		}
		assertNotNull("the app stopped before the home screen", next);
	}

	/** What a new user does on each screen: types the event code, creates an account, makes the first-run choices. */
	private static void act(Activity screen) throws Exception {
		// Screens are recognised by the first view found, in this order, so a screen holding
		// several of these views takes the earliest branch.
		if (screen.findViewById(R.id.eventCodeET) != null) {
			((EditText) screen.findViewById(R.id.eventCodeET)).setText("PRIM16");
			screen.findViewById(R.id.submitEventCodeBtn).performClick();
		} else if (screen.findViewById(R.id.createAccountBtn) != null) {
			Host.fill(screen, "Anne", "Smith", "anne@example.org");
			screen.findViewById(R.id.createAccountBtn).performClick();
			runService("CreateAccountService");
		} else if (screen instanceof PrivacyActivity) {
			runService("RetrieveConfigInfoData"); // the event's config, downloaded while the terms are read
			screen.findViewById(R.id.accept_btn).performClick();
		} else if (screen.findViewById(R.id.content_btn) != null) {
			screen.findViewById(R.id.content_btn).performClick();
		} else if (screen.findViewById(R.id.update) != null) {
			screen.findViewById(R.id.update).performClick();
		} else if (screen.findViewById(R.id.high_btn) != null) {
			screen.findViewById(R.id.high_btn).performClick();
		} else if (screen.findViewById(R.id.button_holder) != null) {
			((ViewGroup) screen.findViewById(R.id.button_holder)).getChildAt(0).performClick();
		}
	}

	/** Runs the started service of the name, as the system would, passing over the others. */
	private static void runService(String name) throws Exception {
		// Started services ahead of the named one are dropped unrun. If the named one was never
		// started, the peek finds no intent and this throws.
		while (!shadowOf(Host.app()).peekNextStartedService().getComponent().getClassName().endsWith(name)) {
			shadowOf(Host.app()).getNextStartedService();
		}
		Host.runNextService();
		Host.idle();
	}

	private static void show(Activity screen) {
		System.out.println(Host.describe(screen));
	}
}
