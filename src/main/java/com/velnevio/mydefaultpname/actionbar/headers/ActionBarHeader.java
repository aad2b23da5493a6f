package com.velnevio.mydefaultpname.actionbar.headers;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * A screen's action bar in the event's navigation colours, showing the screen's title.
 */
public class ActionBarHeader {

	private final Conference conference;
	private int displayOptions;
	/**
	 * Kept so that a title set before attach is shown once the bar exists.
	 */
	private CharSequence title = null;
	private ActionBar bar = null;
	private TextView titleView = null;

	public ActionBarHeader(Conference conference) {
		this(conference, ActionBar.DISPLAY_SHOW_CUSTOM);
	}

	/** The display options are ActionBar's DISPLAY_* flags. */
	public ActionBarHeader(Conference conference, int displayOptions) {
		this.conference = conference;
		this.displayOptions = displayOptions;
	}

	protected final void addDisplayOptions(int options) {
		// The flags are ORed in. They take effect only at the next attach.
		displayOptions |= options;
	}

	public final void setTitle(CharSequence title) {
		this.title = title;
		// Before attach, or when the activity has no action bar, only the field is kept.
		if (bar != null) {
			bar.setTitle(title);
			titleView.setText(title);
		}
	}

	/** Puts this header on the activity's action bar. */
	public final void attach(Activity activity) {
		bar = activity.getActionBar();
		// With no action bar, nothing is changed and titleView stays null.
		if (bar == null) {
			return;
		}
		titleView = new TextView(activity);
		AppInfo app = conference == null ? null : conference.getApp();
		if (app != null && StringUtils.isNotEmpty(app.getNavBgColor())) {
			// The colours must be strings Color.parseColor accepts, such as "#RRGGBB". An empty
			// value keeps the theme's colour.
			bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(app.getNavBgColor())));
		}
		if (app != null && StringUtils.isNotEmpty(app.getNavFgColor())) {
			titleView.setTextColor(Color.parseColor(app.getNavFgColor()));
		}
		bar.setCustomView(titleView);
		bar.setDisplayOptions(displayOptions);
		// Applies a title stored before attach now that the bar exists.
		setTitle(title);
	}
}
