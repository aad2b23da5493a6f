package com.velnevio.mydefaultpname.sessions;

import com.j256.ormlite.field.DatabaseField;

import lombok.Data;

/**
 * A session of the event, which holds presentations.
 */
@Data
public class Session {

	/**
	 * id is the table's key. An empty number is shown as no number by SessionNumberFormatter.
	 */
	@DatabaseField(id = true, columnName = "id") private String id;
	@DatabaseField(columnName = "appEventID") private String appEventID;
	@DatabaseField(columnName = "appClientID") private String appClientID;
	@DatabaseField(columnName = "number") private String number;
	@DatabaseField(columnName = "name") private String name;
}
