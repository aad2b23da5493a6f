package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.bookmark.Bookmarkable;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * A speaker of the event's presentations.
 */
@Data
public class PresenterData implements Serializable, Bookmarkable {

	/**
	 * PresenterID is the table's key. fn maps the presenterFirstName column and ln maps
	 * presenterLastName.
	 */
	@DatabaseField(id = true, columnName = "PresenterID") private String id;
	@DatabaseField(columnName = "appEventID") private String appEventID;
	@DatabaseField(columnName = "appClientID") private String appClientID;
	@DatabaseField(columnName = "presenterFirstName") private String fn;
	@DatabaseField(columnName = "presenterLastName") private String ln;
	@DatabaseField(columnName = "cred") private String cred;
	@DatabaseField(columnName = "org") private String org;
	@DatabaseField(columnName = "photo") private String photo;
	@DatabaseField(columnName = "bio") private String bio;
	@DatabaseField(columnName = "bookmarked") private boolean bookmarked;
	/** The speaker's role in the presentation shown. */
	private String role;

	/**
	 * Flips only the field in memory; the one-argument form also stores the change.
	 */
	@Override
	public void toggleBookmark() {
		bookmarked = !bookmarked;
	}

	/** Sets the bookmark and stores it. */
	public void toggleBookmark(boolean bookmark) {
		bookmarked = bookmark;
		// Each call opens its own manager for the single save and closes it afterwards.
		PresenterDataManager manager = new PresenterDataManager(EventScribeApplication.getInstance(), null);
		manager.save(this);
		manager.close();
	}
}
