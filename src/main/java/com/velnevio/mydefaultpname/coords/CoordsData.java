package com.velnevio.mydefaultpname.coords;

import com.j256.ormlite.field.DatabaseField;

import lombok.Data;

/**
 * A point drawn on a slide's notes.
 */
@Data
public class CoordsData {

	@DatabaseField(columnName = "id", generatedId = true) private int id;
	@DatabaseField(columnName = "appEventID") private String appEventID;
	/**
	 * Points to the notes row by that row's id.
	 */
	@DatabaseField(columnName = "notesData_id") private int notesDataId;
}
