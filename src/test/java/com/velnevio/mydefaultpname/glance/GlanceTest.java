package com.velnevio.mydefaultpname.glance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.widget.TextView;

import com.velnevio.mydefaultpname.Host;
import com.velnevio.mydefaultpname.PresentationDisplayActivity;
import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDownloaderService;
import com.velnevio.mydefaultpname.presentations.PresentationManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import eventserver.EventServer;

/** The schedule at a glance, on the presentations feed of the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class GlanceTest {

	private EventServer server;
	private final TimeZone zone = TimeZone.getDefault();

	@Before
	public void eventLoaded() throws Exception {
		// UTC fixes the day headers and the positions taken from the UNIX times, whatever zone the
		// machine runs in; stop() puts the old zone back.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		server = Host.loadEvent();
		Host.download(PresentationDownloaderService.class);
	}

	@After
	public void stop() {
		Host.destroyAll();
		server.stop();
		TimeZone.setDefault(zone);
	}

	private static void touch(GlanceView view, int action, long downTime, RectF at) {
		view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, at.centerX(), at.centerY(), 0));
	}

	private static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Two days; the second's overlapping presentations side by side; a tap opens one, so does a long press, with feedback. */
	@Test
	public void glanceDrawsEachDaysPresentationsAndATapOpensOne() throws Exception {
		Presentation overlap = new Presentation();
		overlap.setId("P103");
		overlap.setAppEventID("PRI16");
		overlap.setTitle("Poster Walk");
		overlap.setRoom("Room 14");
		overlap.setTrackBG("#336633");
		// 1462285800 is 14:30 UTC on Tuesday 3 May 2016, and the end, 1462291200, is 16:00, so the
		// block is 90 minutes on the second day.
		overlap.setStartUNIX("1462285800");
		overlap.setEndUNIX("1462291200");
		// Bookmarked, so its block must be highlighted.
		overlap.setBookmarked("1");
		// Saved before the glance opens, so the glance reads it along with the feed's
		// presentations.
		new PresentationManager(Host.app(), null).save(overlap);

		NavigationHelper.openGlance(Host.caller());
		GlanceActivity glance = Host.launchNext();
		RecyclerView days = (RecyclerView) glance.findViewById(com.velnevio.primraer2016.R.id.glance_days);
		Host.waitFor(() -> days.getChildCount() >= 2);
		assertEquals("Monday, May 02 Tuesday, May 03", ((TextView) days.getChildAt(0)).getText() + " "
				+ ((TextView) days.getChildAt(1)).getText());
		GlanceView view = glance.glanceView;
		// The first day is shown on opening, and it holds only the keynote.
		assertEquals("[Opening Keynote Hall A #FF1F5C99]", blocks(view).toString());

		days.getChildAt(1).performClick();
		// the Members Only Workshop has no room: not in the glance; Data in Practice has no track colour: black
		assertEquals("[Data in Practice Room 12 #FF000000, Poster Walk Room 14 #FF336633]", blocks(view).toString());
		RectF first = view.hitAreas.get(0).bounds;
		RectF second = view.hitAreas.get(1).bounds;
		// The overlapping block sits directly to the right of the first one and starts half a row
		// lower.
		assertEquals(first.right, second.left, 0.01);
		assertEquals(first.top + view.rowHeight / 2, second.top, 0.01);
		assertEquals(2, view.rowCount);
		assertTrue(view.hitAreas.get(1).event.isHighlighted());

		long down = SystemClock.uptimeMillis();
		touch(view, MotionEvent.ACTION_DOWN, down, second);
		touch(view, MotionEvent.ACTION_UP, down, second);
		// Runs the work posted to the main looper, so the tap gets handled and the display screen
		// is started.
		idleFor(500);
		Intent opened = Host.nextActivity(1000);
		assertEquals(PresentationDisplayActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("P103", opened.getStringExtra("presentationID"));

		down = SystemClock.uptimeMillis();
		touch(view, MotionEvent.ACTION_DOWN, down, first);
		// Held for a second, far longer than a tap, so the touch counts as a long press.
		idleFor(1000);
		touch(view, MotionEvent.ACTION_UP, down, first);
		assertEquals(HapticFeedbackConstants.LONG_PRESS, shadowOf(view).lastHapticFeedbackPerformed());
		Intent pressed = Host.nextActivity(1000);
		// A missing launch fails here as a mismatch rather than as a NullPointerException.
		assertEquals("P101", pressed == null ? null : pressed.getStringExtra("presentationID"));
		// the day chosen again after the long press: laid out as before
		days.getChildAt(1).performClick();
		// Choosing the day again must give exactly the same bounds. RectF compares by its values.
		for (GlanceHitArea area : view.hitAreas) {
			assertEquals(area.event.getId().equals("P103") ? second : first, area.bounds);
		}
	}

	private static List<String> blocks(GlanceView view) {
		List<String> blocks = new ArrayList<String>();
		for (GlanceHitArea area : view.hitAreas) {
			// %08X keeps the alpha byte, so #336633 shows as #FF336633, and a missing colour shows
			// as black, #FF000000.
			blocks.add(area.event.getTitle() + " " + area.event.getLeftLabel() + " " + String.format("#%08X", area.event.getColor()));
		}
		return blocks;
	}
}
