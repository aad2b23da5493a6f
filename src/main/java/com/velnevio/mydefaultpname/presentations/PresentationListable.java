package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.listable.Listable;

/**
 * A presentation as the universal search lists it: its title with its number (the row style's flags 13 for number
 * format "2", 1024 for the others), its date, and its bookmark.
 */
public final class PresentationListable implements Listable {

	private final Presentation presentation;
	private final int rowStyle;

	public PresentationListable(PresentationData presentation, Conference conference, int rowStyle) {
		// The caller must pass a Presentation instance; a plain PresentationData fails this cast.
		this.presentation = (Presentation) presentation;
		this.rowStyle = rowStyle;
	}

	@Override
	public String getTitle() {
		// 13 is the bits 1, 4 and 8. All three together give format "2", and any of them or 1024
		// turns numbers on. For example, 1024 alone gives "1" with numbers.
		return new PresentationTitleNumberDisplay((rowStyle & 13) == 13 ? "2" : "1", (rowStyle & (13 | 1024)) != 0)
				.getDisplayedTitle(presentation.getNumber(), presentation.getTitle());
	}

	@Override
	public String getSubhead() {
		return presentation.getDisplayDate();
	}

	@Override
	public boolean isBookmarkable() {
		return true;
	}

	@Override
	public boolean isBookmarked() {
		return presentation.isBookmarked();
	}

	@Override
	public void toggleBookmark() {
		// A manager is made for each toggle and closed right after the save.
		PresentationManager manager = new PresentationManager(EventScribeApplication.getInstance(), null);
		presentation.toggleBookmark();
		manager.save(presentation);
		manager.close();
	}
}
