package com.velnevio.mydefaultpname.whoswho;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * An entry of the event's who's who, as its feed sends it.
 */
@Data
public class WhoData implements Serializable {

	/**
	 * The generated local row key; whoID holds the feed's own id.
	 */
	@DatabaseField(columnName = "id", generatedId = true) private int id;
	/**
	 * Rows of several events share the table, and the queries filter on this column.
	 */
	@DatabaseField(columnName = "appEventID") private String appEventID;
	@DatabaseField(columnName = "whoID") private String whoID;
	@DatabaseField(columnName = "firstName") private String firstName;
	@DatabaseField(columnName = "lastName") private String lastName;
	@DatabaseField(columnName = "position") private String position;
	@DatabaseField(columnName = "organization") private String organization;
	@DatabaseField(columnName = "details") private String details;
}
