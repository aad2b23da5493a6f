package com.velnevio.mydefaultpname.actionbar.impl;

import android.app.ActionBar;

import com.velnevio.mydefaultpname.conference.Conference;

/** The browser's action bar on the newer home screens: with the up arrow that leaves the page. */
public final class CompasseWebActionBar extends WebActionBar {

	public CompasseWebActionBar(Conference conference, String url) {
		super(conference, url);
		// The flags are added to DISPLAY_SHOW_CUSTOM from the constructor, before attach, so they
		// apply.
		addDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_HOME);
	}
}
