package com.velnevio.mydefaultpname.actionbar.impl;

import android.net.Uri;

import com.velnevio.mydefaultpname.actionbar.headers.ActionBarHeader;
import com.velnevio.mydefaultpname.conference.Conference;

/** The in-app browser's action bar: its title is the site that the page comes from. */
public class WebActionBar extends ActionBarHeader {

	public WebActionBar(Conference conference, String url) {
		super(conference);
		// Only the host is shown; the path and query are dropped. A null url gives no title.
		setTitle(url == null ? null : Uri.parse(url).getHost());
	}
}
