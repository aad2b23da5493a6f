package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.utils.StringUtils;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * An exhibitor's booth, as the booth feed sends it.
 */
@Data
public class BoothData implements Serializable {

	/**
	 * The key; update finds the row by it, so it must not change.
	 */
	@DatabaseField(id = true, columnName = "boothID") private String boothID;
	@DatabaseField(columnName = "appEventID") private String appEventID;
	@DatabaseField(columnName = "companyID") private String companyID;
	@DatabaseField(columnName = "companyName") private String companyName;
	@DatabaseField(columnName = "companyBoothNumber") private String companyBoothNumber;
	@DatabaseField(columnName = "companyDescriptionLong") private String companyDescriptionLong;
	@DatabaseField(columnName = "companyEmail") private String companyEmail;
	@DatabaseField(columnName = "companyTelephone") private String companyTelephone;
	@DatabaseField(columnName = "bitmapURL") private String bitmapURL;
	@DatabaseField(columnName = "exLogo1") private String exLogo1;
	@DatabaseField(columnName = "exLogo2") private String exLogo2;
	@DatabaseField(columnName = "companyFacebook") private String companyFacebook;
	@DatabaseField(columnName = "companyLinkedIn") private String companyLinkedIn;
	@DatabaseField(columnName = "companyTwitter") private String companyTwitter;
	@DatabaseField(columnName = "companyCategories") private String companyCategories;
	@DatabaseField(columnName = "companyProducts") private String companyProducts;
	@DatabaseField(columnName = "sponsor") private String sponsor;
	/**
	 * Stored as "1" or "0"; the search's bookmark filter matches "1" exactly.
	 */
	@DatabaseField(columnName = "bookmarked") private String bookmarked;
	/** Whether I visited the booth (the universal search marks it), kept on the device like the bookmark. */
	@DatabaseField(columnName = "visited") private String visited;

	/**
	 * Only bitmapURL counts; exLogo1 and exLogo2 don't make a logo.
	 */
	public boolean hasLogo() {
		return StringUtils.isNotEmpty(bitmapURL);
	}

	public void toggleBookmark() {
		// Any value that isTrue rejects becomes "1", so a booth with no value yet becomes
		// bookmarked.
		bookmarked = StringUtils.isTrue(bookmarked) ? "0" : "1";
	}

	public void toggleVisited() {
		// Same "1"/"0" form as the bookmark.
		visited = StringUtils.isTrue(visited) ? "0" : "1";
	}
}
