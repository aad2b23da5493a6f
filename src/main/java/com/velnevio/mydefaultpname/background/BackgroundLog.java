/*
 * A persisted record of when one service type's sync for an event last ran, in epoch milliseconds;
 * Lombok's @Data generates its accessors.
 */
package com.velnevio.mydefaultpname.background;

import com.j256.ormlite.field.DatabaseField;

import lombok.Data;

@Data
public class BackgroundLog {
	
	@DatabaseField(columnName = "id", generatedId = true)
	private int id;
	
	/**
	 * Both ids are not-null columns, so they must be set before insert even though they start as
	 * null.
	 */
	@DatabaseField(canBeNull = false, columnName = "appEventID")
	private String appEventID = null;
	@DatabaseField(canBeNull = false, columnName = "appClientID")
	private String appClientID = null;
	@DatabaseField(columnName = "serviceType")
	private String serviceType = null;
	@DatabaseField(columnName = "lastDownloadedTimestamp")
	private long lastDownloadedTimestamp;

}
