package com.velnevio.mydefaultpname.documents;

import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class DocumentData implements Serializable {

	public static final String ACTIVE_STATUS = "Active";
	@DatabaseField(id = true, columnName = "id") private String id;
	@DatabaseField(canBeNull = false, columnName = "appEventID")
	private String appEventID = null;
	@DatabaseField(canBeNull = false, columnName = "appClientID")
	private String appClientID = null;
	@DatabaseField(columnName = "title") private String title;
	@DatabaseField(columnName = "details") private String details;
	@DatabaseField(columnName = "buildCode") private String buildCode;
	@DatabaseField(columnName = "group") private String group;
	/**
	 * The field is named order, but the column is orderCol, so queries must use the column name.
	 */
	@DatabaseField(columnName = "orderCol") private String order;
	@DatabaseField(columnName = "status") private String status;
	@DatabaseField(columnName = "foregroundColor") private String foregroundColor;
	@DatabaseField(columnName = "backgroundColor") private String backgroundColor;
	@DatabaseField(columnName = "textColor") private String textColor;
	@DatabaseField(columnName = "groupForegroundColor") private String groupForegroundColor;
	@DatabaseField(columnName = "groupBackgroundColor") private String groupBackgroundColor;
	/**
	 * Stored as the string "1" or "0". The bookmark filter matches "1".
	 */
	@DatabaseField(columnName = "bookmarked") private String bookmarked;
	@DatabaseField(columnName = "shortTitle") private String shortTitle;
	/**
	 * Not annotated, so assets are never stored with this row.
	 */
	List<DocumentAssetData> assets = null;
	
	/**
	 * Copies the locally kept fields from the given data.
	 */
	public void copyLocalData(DocumentData data) {
		this.setBookmarked(data.getBookmarked());
	}

	public void toggleBookmark() {
		// Any value isTrue rejects, null included, toggles to "1".
		if (StringUtils.isTrue(bookmarked)) {
			bookmarked = "0";
		} else {
			bookmarked = "1";
		}
	}
	
}
