package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.menu.actions.MenuCallback;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.BookmarkIcon;

/** Shows the booth's bookmark icon as bookmarked or not. */
final class BoothMenuCallback implements MenuCallback {

	final BoothDisplayActivity activity;

	BoothMenuCallback(BoothDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public String getIcon(String action, String icon) {
		// Other actions keep the icon they were given.
		if (!action.equals("bookmark")) {
			return icon;
		}
		// Read from the booth each time, so the icon follows the latest toggle.
		return StringUtils.isTrue(activity.booth.getBookmarked()) ? BookmarkIcon.BOOKMARKED : BookmarkIcon.NOT_BOOKMARKED;
	}
}
