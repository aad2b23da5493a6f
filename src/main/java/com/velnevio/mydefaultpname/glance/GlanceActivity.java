package com.velnevio.mydefaultpname.glance;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.query.PresentationDatabase;
import com.velnevio.primraer2016.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * The event's schedule at a glance: the days that have presentations in rooms, and the chosen day's presentations
 * drawn as time blocks (the first day at the start); a tap on a block opens the presentation.
 */
public class GlanceActivity extends BaseActivity implements GlanceEventClickListener, AdapterView.OnItemClickListener {

	/** The feed's times are UNIX seconds. */
	final TimeUnit timeConverter = TimeUnit.SECONDS;
	/**
	 * Insertion order is the order of the day chooser, and the first day is shown at the start;
	 * each day appears only once.
	 */
	final Set<String> days = new LinkedHashSet<String>();
	/** The days as GlanceEvent writes them. */
	final DateFormat dayFormat = new SimpleDateFormat("EEEE, MMMM dd", Locale.getDefault());
	List<GlanceEvent> events;
	GlanceView glanceView;
	private RecyclerView dayList;
	private View progress;
	private GlanceLoadTask loadTask;

	public static void start(Activity activity) {
		NavigationHelper.openGlance(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.glance);
		glanceView = (GlanceView) findViewById(R.id.glance_view);
		glanceView.eventClickListener = this;
		// A long press ends in the same onEventClick as a tap, because the activity is both
		// listeners.
		glanceView.longPressListener = this;
		progress = findViewById(R.id.glance_progress);
		dayList = (RecyclerView) findViewById(R.id.glance_days);
		dayList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		loadTask = new GlanceLoadTask(this);
		loadTask.execute();
	}

	@Override
	protected void setupActionBar() {
		actionBar.setTitle(getString(R.string.at_a_glance));
	}

	void showLoading() {
		progress.setVisibility(View.VISIBLE);
	}

	/** The event's presentations that have a room, in the order they start. */
	List<Presentation> getPresentations() {
		return new PresentationGlanceQuery(new PresentationDatabase().forEvent(getConference().getEventId())).list();
	}

	void onEventsLoaded() {
		progress.setVisibility(View.GONE);
		// The adapter gets a copy of days, so its positions match the copy that onItemClick
		// indexes.
		GlanceDayAdapter adapter = new GlanceDayAdapter(new ArrayList<String>(days), Color.BLACK);
		adapter.setOnItemClickListener(this);
		dayList.setAdapter(adapter);
		// setDay needs a day that has blocks, since its Collections.min throws on a missing or
		// empty list.
		if (!days.isEmpty()) {
			glanceView.setDay(days.iterator().next());
		}
	}

	/** A day of the chooser. */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		glanceView.setDay(new ArrayList<String>(days).get(position));
	}

	@Override
	public void onEventClick(GlanceEvent glanceEvent) {
		NavigationHelper.showPresentation(this, glanceEvent.getId());
	}

	@Override
	protected void onDestroy() {
		// Stops the load so it does not report back to a destroyed screen.
		loadTask.cancel(true);
		super.onDestroy();
	}
}
