package com.velnevio.mydefaultpname.activities;

/** The screens that ActivityLauncher opens. */
public enum ActivityType {
	/**
	 * The only screen: ActivityLauncher builds the booth screen.
	 */
	EXHIBITOR_HUB
}
