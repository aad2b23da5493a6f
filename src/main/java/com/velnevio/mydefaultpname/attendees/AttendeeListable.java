package com.velnevio.mydefaultpname.attendees;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.listable.Listable;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * An attendee as the universal search lists it: name, the company (row style flag 0x40000000) and the bookmark.
 */
public final class AttendeeListable implements Listable {

	private final AttendeeData attendee;
	private final int rowStyle;

	public AttendeeListable(AttendeeData attendee, Conference conference, int rowStyle) {
		this.attendee = attendee;
		this.rowStyle = rowStyle;
	}

	@Override
	public String getTitle() {
		return attendee.getFirstName() + " " + attendee.getLastName();
	}

	@Override
	public String getSubhead() {
		// Company only when bit 0x40000000 of the row style is set; otherwise null.
		return (rowStyle & 0x40000000) != 0 ? attendee.getCompany() : null;
	}

	@Override
	public boolean isBookmarkable() {
		return true;
	}

	@Override
	public boolean isBookmarked() {
		return StringUtils.isTrue(attendee.getBookmarked());
	}

	/** Stores the bookmark in the attendee's whole row (the search reads only some of its columns). */
	@Override
	public void toggleBookmark() {
		AttendeeLoader attendees = new AttendeeLoader(EventScribeApplication.getInstance());
		// Flipped on this object first so isBookmarked answers at once; the freshly read row then
		// gets the same value before its update.
		attendee.setBookmarked(isBookmarked() ? "0" : "1");
		AttendeeData stored = attendees.findById(attendee.getId());
		stored.setBookmarked(attendee.getBookmarked());
		attendees.update(stored);
		attendees.close();
	}
}
