package com.velnevio.mydefaultpname.listable;

import android.view.View;

/**
 * An item as a list row shows it: its title, the line above it, its bookmark, and the parts that a row of the
 * universal search shows when the item has them (visited mark, badges, icon, subheads).
 */
public interface Listable {

	String getTitle();

	/**
	 * By default an item has no bookmark, and toggling it does nothing.
	 */
	default boolean isBookmarkable() {
		return false;
	}

	default boolean isBookmarked() {
		return false;
	}

	default void toggleBookmark() {
	}

	default boolean hasPretitle() {
		return false;
	}

	default String getPretitle() {
		return null;
	}

	default boolean isVisitable() {
		return false;
	}

	default boolean isVisited() {
		return false;
	}

	default void toggleVisited() {
	}

	/**
	 * Not derived from the badge URLs: an item that gives badge URLs must override this too.
	 */
	default boolean hasBadges() {
		return false;
	}

	default String getBadge1Url() {
		return null;
	}

	default String getBadge2Url() {
		return null;
	}

	/**
	 * These checks follow their getters: overriding a getter to return non-null is enough to turn
	 * the part on.
	 */
	default boolean hasIcon() {
		return getIconUrl() != null;
	}

	/**
	 * VISIBLE by default, whether or not there is an icon.
	 */
	default int getIconVisibility() {
		return View.VISIBLE;
	}

	default String getIconUrl() {
		return null;
	}

	default boolean hasTimestamp() {
		return getTimestamp() != null;
	}

	default String getTimestamp() {
		return null;
	}

	default boolean hasFilesize() {
		return getFilesize() != null;
	}

	default String getFilesize() {
		return null;
	}

	default boolean hasSubhead() {
		return getSubhead() != null;
	}

	default String getSubhead() {
		return null;
	}

	default boolean hasSecondSubhead() {
		return getSecondSubhead() != null;
	}

	default String getSecondSubhead() {
		return null;
	}

	default boolean hasExtra() {
		return false;
	}
}
