package com.velnevio.mydefaultpname.actionbar.title;

import com.velnevio.mydefaultpname.actionbar.headers.ActionBarHeader;
import com.velnevio.mydefaultpname.conference.Conference;

/**
 * Static only. The header it makes shows nothing until attach is called.
 */
public final class ActionBarFactory {

	private ActionBarFactory() {
	}

	/** An action bar with the given ActionBar DISPLAY_* flags. */
	public static ActionBarHeader create(int displayOptions, Conference conference) {
		return new ActionBarHeader(conference, displayOptions);
	}
}
