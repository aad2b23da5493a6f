package com.velnevio.mydefaultpname.dataset;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * A page of the event's More Info list: its HTML ("0"), the sponsors ("1") or a link ("2").
 */
@Data
public class PageData implements Serializable {

	/**
	 * The key comes from the feed and is not generated, so save() replaces a stored page that has
	 * the same pageID.
	 */
	@DatabaseField(id = true, columnName = "pageID") private String pageID;
	@DatabaseField(columnName = "appEventID") private String appEventID;
	@DatabaseField(columnName = "appClientID") private String appClientID;
	@DatabaseField(columnName = "type") private String type;
	@DatabaseField(columnName = "label") private String label;
	@DatabaseField(columnName = "info") private String info;
}
