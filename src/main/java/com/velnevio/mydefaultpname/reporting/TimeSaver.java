package com.velnevio.mydefaultpname.reporting;

import com.j256.ormlite.field.DatabaseField;

import lombok.Data;

/** A stretch of time spent in the app, for the usage report. */
@Data
public class TimeSaver {

	/**
	 * The database generates the id on insert, so a new row leaves it at 0.
	 */
	@DatabaseField(columnName = "id", generatedId = true) private int id;
	@DatabaseField(columnName = "appEventID") private String appEventID;
	@DatabaseField(columnName = "elapsedTime") private long elapsedTime;
}
