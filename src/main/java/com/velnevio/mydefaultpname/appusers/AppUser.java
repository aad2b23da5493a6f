package com.velnevio.mydefaultpname.appusers;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * A user of the event's app, as the other attendees see them.
 */
@Data
public class AppUser implements Serializable {

	/**
	 * The local row id, generated by the database.
	 */
	@DatabaseField(columnName = "id", generatedId = true) private int id;
	@DatabaseField(columnName = "appEventID") private String appEventID;
	@DatabaseField(columnName = "accountID") private String accountID;
	@DatabaseField(columnName = "shareStatus") private String shareStatus;
	@DatabaseField(columnName = "firstName") private String firstName;
	@DatabaseField(columnName = "lastName") private String lastName;
	// the app users' list and the attendee profile
	@DatabaseField(columnName = "position") private String position;
	@DatabaseField(columnName = "organization") private String organization;
	@DatabaseField(columnName = "city") private String city;
	@DatabaseField(columnName = "state") private String state;
	@DatabaseField(columnName = "country") private String country;
	@DatabaseField(columnName = "cellPhone") private String cellPhone;
	@DatabaseField(columnName = "officePhone") private String officePhone;
	@DatabaseField(columnName = "email") private String email;
	@DatabaseField(columnName = "photo") private String photo;
	@DatabaseField(columnName = "bookmarked") private String bookmarked;
	/**
	 * Answers to the event's custom questions. An AccountQuestion's questionField names the one it
	 * fills.
	 */
	@DatabaseField(columnName = "custom1") private String custom1;
	@DatabaseField(columnName = "custom2") private String custom2;
	@DatabaseField(columnName = "custom3") private String custom3;
	@DatabaseField(columnName = "custom4") private String custom4;
	@DatabaseField(columnName = "custom5") private String custom5;
	@DatabaseField(columnName = "custom6") private String custom6;
	@DatabaseField(columnName = "custom7") private String custom7;
	@DatabaseField(columnName = "custom8") private String custom8;
	@DatabaseField(columnName = "custom9") private String custom9;
	@DatabaseField(columnName = "custom10") private String custom10;
}
