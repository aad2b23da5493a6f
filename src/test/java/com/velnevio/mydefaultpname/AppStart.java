package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.velnevio.mydefaultpname.activities.login.LoginActivity;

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
	public void stopServer() {
		server.stop();
	}

	@Test
	public void startsAtTheEventCodeScreen() throws Exception {
		server = Host.startServer();
		Host.wifi(true);
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(Host.app().getPackageName());
		ResolveInfo info = Host.app().getPackageManager().queryIntentActivities(launcher, 0).get(0);
		launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);

		Activity screen = Host.launch(launcher);
		show(screen);
		Host.answerPermissions(screen, false);
		Intent next;
		while ((next = Host.nextActivity(20000)) != null) {
			screen = Host.launch(next);
			show(screen);
			if (screen instanceof LoginActivity) {
				break;
			}
		}
		assertNotNull("the app stopped before the event-code screen", next);
	}

	private static void show(Activity screen) {
		System.out.println(Host.describe(screen));
	}
}
