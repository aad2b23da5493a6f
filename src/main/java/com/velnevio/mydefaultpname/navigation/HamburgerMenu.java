package com.velnevio.mydefaultpname.navigation;

import com.velnevio.mydefaultpname.labels.ResourceLookup;

/** The labels of the event's side menu (the config's "@@@"-separated hamburgerLabels): 1 my profile, 2 update event data. */
public final class HamburgerMenu extends ResourceLookup {

	/**
	 * Takes the whole "@@@"-separated string as the config holds it, unsplit.
	 */
	public HamburgerMenu(String labels) {
		super(labels);
	}
}
