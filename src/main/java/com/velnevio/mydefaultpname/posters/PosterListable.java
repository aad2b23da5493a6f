package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.listable.Listable;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * A poster as the universal search lists it: its number, title, presenter and bookmark.
 */
public final class PosterListable implements Listable {

	private final PosterData poster;

	public PosterListable(PosterData poster, Conference conference, int rowStyle) {
		this.poster = poster;
	}

	@Override
	public String getTitle() {
		return poster.getPosterTitle();
	}

	@Override
	public boolean hasPretitle() {
		// The number is shown before the title only when the feed gave one.
		return StringUtils.isNotEmpty(poster.getPosterNumber());
	}

	@Override
	public String getPretitle() {
		return poster.getPosterNumber();
	}

	@Override
	public String getSubhead() {
		return poster.getPosterPresenterName();
	}

	@Override
	public boolean isBookmarkable() {
		// Every poster can be bookmarked.
		return true;
	}

	@Override
	public boolean isBookmarked() {
		return StringUtils.isTrue(poster.getBookmarked());
	}

	@Override
	public void toggleBookmark() {
		// A helper of its own is opened for each toggle and closed after the update.
		PosterSearchHelper posters = new PosterSearchHelper(EventScribeApplication.getInstance());
		// The mark also flips on this PosterData, so the list shows the change without a reload.
		poster.setBookmarked(isBookmarked() ? "0" : "1");
		posters.update(poster);
		posters.close();
	}
}
