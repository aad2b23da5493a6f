package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.listable.Listable;

/**
 * A speaker as the universal search lists it: name, organisation, the photo (row style flag 0x2000000) and the bookmark.
 */
public final class PresenterListable implements Listable {

	private final PresenterData presenter;
	private final int rowStyle;

	public PresenterListable(PresenterData presenter, Conference conference, int rowStyle) {
		this.presenter = presenter;
		this.rowStyle = rowStyle;
	}

	@Override
	public String getTitle() {
		// Shows fn, then one space, then ln.
		return presenter.getFn() + " " + presenter.getLn();
	}

	@Override
	public String getSubhead() {
		return presenter.getOrg();
	}

	@Override
	public String getIconUrl() {
		// Only rows whose style has the photo flag get an icon URL; the other rows get null.
		return (rowStyle & 0x2000000) != 0 ? presenter.getPhoto() : null;
	}

	@Override
	public boolean isBookmarkable() {
		return true;
	}

	@Override
	public boolean isBookmarked() {
		return presenter.isBookmarked();
	}

	@Override
	public void toggleBookmark() {
		// Goes through the storing form, so the flipped bookmark is saved and not just changed in
		// memory.
		presenter.toggleBookmark(!presenter.isBookmarked());
	}
}
