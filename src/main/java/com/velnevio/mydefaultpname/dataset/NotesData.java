package com.velnevio.mydefaultpname.dataset;

import com.j256.ormlite.field.DatabaseField;

import lombok.Data;

/**
 * The user's notes on a presentation; its drawing is the CoordsData rows that point at it.
 */
@Data
public class NotesData {

	/**
	 * Generated by the database on insert; it is 0 until then.
	 */
	@DatabaseField(columnName = "id", generatedId = true) private int id;
	@DatabaseField(columnName = "appEventID") private String appEventID;
	@DatabaseField(columnName = "appClientID") private String appClientID;
	@DatabaseField(columnName = "notesPresentationID") private String notesPresentationID;
	/** The drawing changed since the notes were last sent. */
	@DatabaseField(columnName = "coordsChanged") private boolean coordsChanged;
}
