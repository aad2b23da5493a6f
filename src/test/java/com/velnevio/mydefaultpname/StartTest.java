package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.activities.login.LoginActivity;
import com.velnevio.mydefaultpname.utils.PreferenceStore;
import com.velnevio.primraer2016.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import eventserver.EventServer;

/** The start: the container load, the event choice and the event-code screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private EventServer server;

	@After
	public void stopServer() {
		// Every test must set server before it ends, or this throws a NullPointerException and
		// hides the test's own result.
		server.stop();
	}

	private ContainerLoadActivity launcher(Intent intent) throws Exception {
		ContainerLoadActivity activity = Host.launch(intent.setClass(Host.app(), ContainerLoadActivity.class));
		Host.answerPermissions(activity, false);
		return activity;
	}

	@Test
	public void serverUnreachableShowsTheLoadError() throws Exception {
		server = Host.startServer();
		// The server is stopped at once, so nothing listens on its port and the container load has
		// to fail.
		server.stop();
		Host.wifi(true);
		ContainerLoadActivity activity = launcher(new Intent());
		// No next screen within five seconds: the load stops at the error and goes no further.
		assertNull(Host.nextActivity(5000));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Server could not be reached."));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.loadError).getVisibility());
	}

	@Test
	public void multiEventContainerStartsTheChosenEvent() throws Exception {
		server = Host.startServer(new File("src/test/resources/multievent"));
		Host.wifi(true);
		ContainerSelectActivity select = Host.launch(Host.start());
		ListView list = (ListView) select.findViewById(R.id.containerList);
		// The multievent folder is looked in before the shared data, so its container lists two
		// events; item 1 is the second of them, PRW16.
		assertEquals(2, list.getCount());
		shadowOf(list).performItemClick(1);

		Intent chosen = Host.nextActivity(1000);
		assertEquals("PRW16", chosen.getStringExtra("containerEventIdExtra"));
		// The chosen intent is launched again as the load, so its containerEventIdExtra decides
		// which event gets loaded.
		launcher(chosen);
		// Twenty seconds leaves time for the whole event to load before the splash opens.
		assertEquals(SplashActivity.class.getName(), Host.nextActivity(20000).getComponent().getClassName());
		assertEquals("PRW16", PreferenceStore.get("loadedEventID"));
		assertEquals("WINTER16", EventScribeApplication.getAppInfo().getEventCode());
	}

	/** Loads the event as the start does and opens the screen that the splash goes on to. */
	private LoginActivity eventCodeScreen() throws Exception {
		server = Host.loadEvent();
		return Host.eventCodeScreen();
	}

	@Test
	public void rightCodeInAnyCaseGoesOnToTheAccountOrWithoutOneForAnOpenAccessEvent() throws Exception {
		LoginActivity screen = eventCodeScreen();
		assertEquals("Event Code", ((TextView) screen.findViewById(R.id.eventCodeTV)).getText().toString());
		assertEquals("Continue", ((TextView) screen.findViewById(R.id.submitEventCodeBtn)).getText().toString());
		assertEquals(0, screen.findViewById(R.id.header).getLayoutParams().height);
		EditText code = (EditText) screen.findViewById(R.id.eventCodeET);
		// Lower case is accepted here and upper case below, so the code check must ignore case.
		code.setText("prim16");
		screen.findViewById(R.id.submitEventCodeBtn).performClick();
		Intent next = Host.nextActivity(1000);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(LoginActivity.CREATE_ACCOUNT, next.getIntExtra(LoginActivity.SCREEN_EXTRA, -1));

		// An empty create-account style makes the event open access, so the same code must then
		// skip the account screen.
		EventScribeApplication.getAppInfo().setEventCreateAccStyle("");
		code.setText("PRIM16");
		// The keyboard's Done action must act as the Continue button does.
		code.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertFalse(LoginActivity.class.getName().equals(Host.nextActivity(1000).getComponent().getClassName()));
	}

	@Test
	public void wrongCodeIsRefusedAndEmptyEnterDoesNothing() throws Exception {
		LoginActivity screen = eventCodeScreen();
		EditText code = (EditText) screen.findViewById(R.id.eventCodeET);
		// With the field empty, Done shows no error dialog and opens nothing.
		code.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		code.setText("PRIM15");
		code.onEditorAction(EditorInfo.IME_ACTION_DONE);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Data Entry Error", shadowOf(alert).getTitle().toString());
		assertEquals("Event code is not valid for this event", shadowOf(alert).getMessage().toString());
		assertNull(Host.nextActivity(500));
	}
}
