package com.velnevio.mydefaultpname.menu.actions;

/**
 * Picks the image of a menu icon for the state of the item, given the image the menu names.
 */
public interface MenuCallback {

	/**
	 * action names the item; icon is the image the menu gives it, returned when nothing else fits.
	 */
	String getIcon(String action, String icon);
}
