package com.velnevio.mydefaultpname.appusers;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.listable.Listable;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * An app user as the universal search lists it: name, organisation, the photo (row style flag 0x2000000) and the bookmark.
 */
public final class AppUserListable implements Listable {

	private final AppUser user;
	private final Conference conference;
	private final int rowStyle;

	public AppUserListable(AppUser user, Conference conference, int rowStyle) {
		this.user = user;
		this.conference = conference;
		this.rowStyle = rowStyle;
	}

	@Override
	public String getTitle() {
		return user.getFirstName() + " " + user.getLastName();
	}

	@Override
	public String getSubhead() {
		return user.getOrganization();
	}

	@Override
	public String getIconUrl() {
		// The photo URL only when bit 0x2000000 of the row style is set; other row styles get
		// null.
		return (rowStyle & 0x2000000) != 0 ? user.getPhoto() : null;
	}

	@Override
	public boolean isBookmarkable() {
		return true;
	}

	@Override
	public boolean isBookmarked() {
		// The bookmark is stored as text, "1" or "0", as toggleBookmark writes it.
		return StringUtils.isTrue(user.getBookmarked());
	}

	@Override
	public void toggleBookmark() {
		// A DAO is opened for each toggle and closed right after; the value is flipped in memory
		// before the update writes the row.
		AppUserDao users = new AppUserDao(EventScribeApplication.getInstance(), conference);
		user.setBookmarked(isBookmarked() ? "0" : "1");
		users.update(user);
		users.close();
	}
}
