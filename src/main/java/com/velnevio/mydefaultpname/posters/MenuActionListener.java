package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.menu.BookmarkMenuActions;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.crashlytics.android.Crashlytics;

import java.sql.SQLException;

/** The poster's footer actions: its own (audio) and its bookmark, which is stored at once. */
public final class MenuActionListener extends ActionClickListener
		implements com.velnevio.mydefaultpname.menu.actions.MenuActionListener, BookmarkMenuActions {

	MenuActionListener(PosterDisplayActivity activity) {
		super(activity);
	}

	@Override
	public boolean isBookmarked() {
		return StringUtils.isTrue(activity.poster.getBookmarked());
	}

	@Override
	public void toggleBookmark() {
		// Bookmarks are stored as "1" or "0", which StringUtils.isTrue reads back.
		activity.poster.setBookmarked(isBookmarked() ? "0" : "1");
		try {
			// Saved at once. A failed update is only logged, and the poster in memory keeps the
			// new mark.
			activity.posterDao.update(activity.poster);
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}
	}
}
