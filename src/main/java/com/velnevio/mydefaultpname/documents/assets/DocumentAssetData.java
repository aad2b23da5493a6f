/*
 * An ORMLite-mapped, serializable record of one document asset, with Lombok-generated accessors,
 * equals and toString. It also classifies its type and turns a stored url into an absolute
 * address.
 */
package com.velnevio.mydefaultpname.documents.assets;

import com.velnevio.mydefaultpname.utils.StringUtils;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

@Data
public class DocumentAssetData implements Serializable {
	@DatabaseField(id = true, columnName = "id")
	private String id;

	/**
	 * Both IDs start null but their columns are non-null, so they must be set before the row is
	 * written.
	 */
	@DatabaseField(canBeNull = false, columnName = "appEventID")
	private String appEventID = null;

	@DatabaseField(canBeNull = false, columnName = "appClientID")
	private String appClientID = null;

	@DatabaseField(columnName = "order")
	private String order;

	@DatabaseField(columnName = "type")
	private String type;

	@DatabaseField(columnName = "url")
	private String url;

	@DatabaseField(columnName = "status")
	private String status;

	@DatabaseField(columnName = "label")
	private String label;

	@DatabaseField(columnName = "shareState")
	private String shareState;

	@DatabaseField(columnName = "documentId")
	private String documentId;

	@DatabaseField(columnName = "bookmarked")
	private String bookmarked;

	@DatabaseField(columnName = "foregroundColor")
	private String foregroundColor;

	@DatabaseField(columnName = "backgroundColor")
	private String backgroundColor;

	/**
	 * Only the bookmark flag is copied from the existing record; every other field keeps this
	 * object's value.
	 */
	public void copyLocalData(DocumentAssetData existing) {
		setBookmarked(existing.getBookmarked());
	}

	public boolean isPdf() {
		// The match is exact and case-sensitive, so "pdf" does not count.
		return "PDF".equals(type);
	}

	public boolean isMp3() {
		return "MP3".equals(type);
	}
	
	/**
	 * For example, "/a.pdf" gets the server root prepended, "a.pdf" gets the root plus a slash,
	 * and "http…" or "www…" values come back unchanged.
	 */
	public String getUrl() {
		if (StringUtils.isNotEmpty(url)) {
			if (url.startsWith("/")) {
				return "https://www.docs-server.example".concat(url);
			} else if (!url.startsWith("http") && !url.startsWith("www")) {
				return "https://www.docs-server.example/".concat(url);
			}
			return url;
		}
		return "";
	}
}
