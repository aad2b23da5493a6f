package com.velnevio.mydefaultpname.glance;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chosen day's presentations as time blocks: an hour a row, the hours on the left, presentations that overlap
 * side by side. It scrolls both ways; a tap on a block tells eventClickListener, and a long press on one tells
 * longPressListener, with haptic feedback.
 */
public class GlanceView extends View {

	enum Direction {
		NONE, LEFT, RIGHT, VERTICAL
	}

	/**
	 * One row is one hour, in milliseconds.
	 */
	private static final long HOUR = 3600000L;

	/** The order a day's blocks are laid out in: by start, then end, then id, whatever order hitAreas is in. */
	private static final Comparator<GlanceHitArea> BY_TIME = new Comparator<GlanceHitArea>() {
		@Override
		public int compare(GlanceHitArea a, GlanceHitArea b) {
			int c = Long.compare(a.event.getStartMillis(), b.event.getStartMillis());
			c = c != 0 ? c : Long.compare(a.event.getEndMillis(), b.event.getEndMillis());
			// Ids are compared as text, so "7" sorts after "10"; this only breaks ties between
			// identical times.
			return c != 0 ? c : String.valueOf(a.event.getId()).compareTo(String.valueOf(b.event.getId()));
		}
	};

	Direction currentScrollDirection = Direction.NONE;
	Direction currentFlingDirection = Direction.NONE;
	final float touchSlop;
	final PointF currentOrigin = new PointF();
	final float xScrollingSpeed = 1f;
	final boolean horizontalFlingEnabled = true;
	final boolean verticalFlingEnabled = true;
	final OverScroller scroller;
	int rowCount;
	final float rowHeight;
	final float headerHeight;
	final float timeTextHeight;
	List<GlanceHitArea> allHitAreas;
	/**
	 * Keyed by GlanceEvent.getStartDay, so a presentation that runs past midnight stays under the
	 * day it starts.
	 */
	final Map<String, List<GlanceHitArea>> hitAreasByDay = new HashMap<String, List<GlanceHitArea>>();
	/** The chosen day's blocks. */
	List<GlanceHitArea> hitAreas;
	GlanceEventClickListener eventClickListener;
	GlanceEventClickListener longPressListener;

	private final GestureDetector gestureDetector;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float padding;
	private final float timeColumnWidth;
	private final float minEventWidth;
	private String day;
	private long dayStart;

	public GlanceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Sizes are in dp, scaled by density: 12 dp text, 4 dp padding, 60 dp per hour, and blocks
		// at least 100 dp wide.
		float density = getResources().getDisplayMetrics().density;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		scroller = new OverScroller(context);
		gestureDetector = new GestureDetector(context, new GlanceGestureListener(this));
		paint.setTextSize(12 * density);
		padding = 4 * density;
		timeTextHeight = paint.getTextSize();
		// One line of text, with two paddings above it and two below.
		headerHeight = timeTextHeight + 4 * padding;
		rowHeight = 60 * density;
		// Wide enough for a "12:00 AM" label plus padding on both sides.
		timeColumnWidth = paint.measureText("12:00 AM") + 2 * padding;
		minEventWidth = 100 * density;
	}

	public void setEvents(List<GlanceEvent> events) {
		// hitAreas still points at the old day's list; the new blocks show only after setDay.
		hitAreasByDay.clear();
		allHitAreas = null;
		for (GlanceEvent event : events) {
			List<GlanceHitArea> areas = hitAreasByDay.get(event.getStartDay());
			if (areas == null) {
				hitAreasByDay.put(event.getStartDay(), areas = new ArrayList<GlanceHitArea>());
			}
			areas.add(new GlanceHitArea(this, event));
		}
	}

	/** Shows the day's presentations (the day as GlanceEvent writes it), from the hour the first one starts. */
	public void setDay(String day) {
		// The blocks of the previous day lose their bounds, because only the shown day's blocks
		// are laid out.
		if (hitAreas != null) {
			for (GlanceHitArea area : hitAreas) {
				area.bounds = null;
			}
		}
		this.day = day;
		// Null for a day that has no blocks; Collections.min below then throws.
		hitAreas = hitAreasByDay.get(day);
		finishScrolling();
		currentOrigin.set(0, 0);
		// Cloned so that truncating to the hour does not change the event's own start. A first
		// start at 9:40 gives dayStart 9:00.
		Calendar start = (Calendar) Collections.min(hitAreas, BY_TIME).event.getStartTime().clone();
		start.set(Calendar.MINUTE, 0);
		start.set(Calendar.SECOND, 0);
		start.set(Calendar.MILLISECOND, 0);
		dayStart = start.getTimeInMillis();
		long end = dayStart;
		for (GlanceHitArea area : hitAreas) {
			end = Math.max(end, area.event.getEndMillis());
		}
		// Rounds up to whole hours: from 9:00 to a last end at 11:15 is 2 h 15 min, which gives 3
		// rows.
		rowCount = (int) ((end - dayStart + HOUR - 1) / HOUR);
		layoutEvents();
		invalidate();
	}

	void finishScrolling() {
		scroller.forceFinished(true);
		currentScrollDirection = currentFlingDirection = Direction.NONE;
	}

	/**
	 * Places the blocks where the scroll puts them: a run of overlapping presentations shares the width, each
	 * block in the first column free at its start and at least minEventWidth wide.
	 */
	private void layoutEvents() {
		if (hitAreas == null) {
			return;
		}
		List<GlanceHitArea> areas = new ArrayList<GlanceHitArea>(hitAreas);
		Collections.sort(areas, BY_TIME);
		int n = areas.size();
		int from = 0;
		int[] column = new int[n];
		int[] columns = new int[n];
		List<Long> ends = new ArrayList<Long>();
		long runEnd = Long.MIN_VALUE;
		// The extra pass, at i == n, closes the last run.
		for (int i = 0; i <= n; i++) {
			GlanceEvent event = i < n ? areas.get(i).event : null;
			// A run ends when an event starts at or after every end seen so far in it; touching
			// times do not overlap.
			if (event == null || event.getStartMillis() >= runEnd) {
				// Every block of the finished run gets the run's column count. Blocks A 9–10, B
				// 9:30–11 and C 10–10:30 form one run of 2 columns: A is in 0, B in 1, and C in 0
				// again, since A ends at 10.
				Arrays.fill(columns, from, i, ends.size());
				from = i;
				ends.clear();
			}
			if (event == null) {
				break;
			}
			int c = 0;
			// Takes the first column whose last block has ended by this start, or else opens a new
			// column.
			while (c < ends.size() && ends.get(c) > event.getStartMillis()) {
				c++;
			}
			if (c < ends.size()) {
				ends.set(c, event.getEndMillis());
			} else {
				ends.add(event.getEndMillis());
			}
			column[i] = c;
			runEnd = Math.max(runEnd, event.getEndMillis());
		}
		float contentWidth = getWidth();
		float[] width = new float[n];
		for (int i = 0; i < n; i++) {
			// columns[i] is at least 1. The space beside the time column is shared by the run, but
			// never below minEventWidth; wider content then scrolls sideways.
			width[i] = Math.max(minEventWidth, (getWidth() - timeColumnWidth) / columns[i]);
			contentWidth = Math.max(contentWidth, timeColumnWidth + columns[i] * width[i]);
		}
		// The origin stays between 0 and the point where the right edge of the content meets the
		// right edge of the view.
		currentOrigin.x = Math.max(Math.min(currentOrigin.x, 0), Math.min(0, getWidth() - contentWidth));
		// The content height is the header, the rows, and half a text line, so the last hour label
		// fits.
		currentOrigin.y = Math.max(Math.min(currentOrigin.y, 0),
				Math.min(0, getHeight() - headerHeight - rowCount * rowHeight - timeTextHeight / 2));
		for (int i = 0; i < n; i++) {
			GlanceHitArea area = areas.get(i);
			float left = timeColumnWidth + currentOrigin.x + column[i] * width[i];
			// Offsets in milliseconds scale to rows: a start 30 minutes after dayStart sits half a
			// row down.
			float top = headerHeight + currentOrigin.y + (area.event.getStartMillis() - dayStart) * rowHeight / HOUR;
			area.bounds = new RectF(left, top, left + width[i],
					top + (area.event.getEndMillis() - area.event.getStartMillis()) * rowHeight / HOUR);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		layoutEvents();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (hitAreas == null) {
			return;
		}
		// Laid out on every frame, because scrolling and flinging move currentOrigin between
		// frames.
		layoutEvents();
		paint.setColor(Color.GRAY);
		// rowCount + 1 lines, so the last hour is closed at its bottom.
		for (int i = 0; i <= rowCount; i++) {
			float y = headerHeight + currentOrigin.y + i * rowHeight;
			canvas.drawLine(timeColumnWidth, y, getWidth(), y, paint);
			canvas.drawText(new GlanceStart(dayStart + i * HOUR).getStartHour(), padding, y + timeTextHeight / 2, paint);
		}
		canvas.save();
		// Blocks scrolled under the header or the time column are hidden.
		canvas.clipRect(timeColumnWidth, headerHeight, getWidth(), getHeight());
		for (GlanceHitArea area : hitAreas) {
			paint.setColor(area.event.getColor());
			canvas.drawRect(area.bounds, paint);
			if (area.event.isHighlighted()) {
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(padding);
				paint.setColor(Color.YELLOW);
				canvas.drawRect(area.bounds, paint);
				// Style and stroke are reset so the next block is filled normally.
				paint.setStyle(Paint.Style.FILL);
				paint.setStrokeWidth(0);
			}
			canvas.save();
			// Long titles are cut at the block's edges.
			canvas.clipRect(area.bounds);
			paint.setColor(Color.WHITE);
			canvas.drawText(area.event.getTitle(), area.bounds.left + padding, area.bounds.top + padding + timeTextHeight, paint);
			canvas.drawText(area.event.getLeftLabel(), area.bounds.left + padding, area.bounds.top + 2 * (padding + timeTextHeight), paint);
			canvas.restore();
		}
		canvas.restore();
		paint.setColor(Color.WHITE);
		// Drawn last, over the hour lines and labels that scroll under it.
		canvas.drawRect(0, 0, getWidth(), headerHeight, paint);
		paint.setColor(Color.BLACK);
		canvas.drawText(day, padding, (headerHeight + timeTextHeight) / 2, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			// During a fling the scroller moves the origin; layoutEvents then clamps it to the
			// content.
			currentOrigin.set(scroller.getCurrX(), scroller.getCurrY());
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}
}
