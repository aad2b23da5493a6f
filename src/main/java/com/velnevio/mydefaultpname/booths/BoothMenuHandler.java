package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.menu.BookmarkMenuActions;
import com.velnevio.mydefaultpname.utils.StringUtils;

/** The booth's bookmark, for its menu. */
final class BoothMenuHandler implements BookmarkMenuActions {

	final BoothDisplayActivity activity;

	BoothMenuHandler(BoothDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean isBookmarked() {
		return StringUtils.isTrue(activity.booth.getBookmarked());
	}

	@Override
	public void toggleBookmark() {
		activity.booth.toggleBookmark();
		// Saves through the screen's controller; the row is found by boothID.
		activity.controller.update(activity.booth);
	}
}
