package com.velnevio.mydefaultpname.menu.actions;

/**
 * Runs the menu actions that belong to the screen; true when it knew the action.
 */
public interface MenuActionListener {

	/**
	 * action is the item's action name; return false for any action this screen doesn't own.
	 */
	boolean onMenuAction(String action);
}
