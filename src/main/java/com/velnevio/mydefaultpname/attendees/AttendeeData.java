package com.velnevio.mydefaultpname.attendees;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * An attendee of the event, as the attendee feed sends it.
 */
@Data
public class AttendeeData implements Serializable {

	/**
	 * Local key generated by the database; attendeeID is the feed's own id, used to carry
	 * bookmarks across downloads and to match group members.
	 */
	@DatabaseField(columnName = "id", generatedId = true) private int id;
	@DatabaseField(columnName = "appEventID") private String appEventID;
	@DatabaseField(columnName = "attendeeID") private String attendeeID;
	@DatabaseField(columnName = "firstName") private String firstName;
	@DatabaseField(columnName = "lastName") private String lastName;
	@DatabaseField(columnName = "company") private String company;
	@DatabaseField(columnName = "city") private String city;
	@DatabaseField(columnName = "state") private String state;
	@DatabaseField(columnName = "country") private String country;
	@DatabaseField(columnName = "expertizeArea") private String expertizeArea;
	@DatabaseField(columnName = "twitter") private String twitter;
	@DatabaseField(columnName = "status") private String status;
	/**
	 * "1" or "0" as set on the phone; a new download of the feed keeps it.
	 */
	@DatabaseField(columnName = "bookmarked") private String bookmarked;
}
