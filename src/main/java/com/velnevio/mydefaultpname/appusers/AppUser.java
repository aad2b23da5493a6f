package com.velnevio.mydefaultpname.appusers;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * A user of the event's app, as the other attendees see them.
 */
@Data
public class AppUser implements Serializable {

	@DatabaseField(columnName = "id", generatedId = true) private int id;
	@DatabaseField(columnName = "appEventID") private String appEventID;
	@DatabaseField(columnName = "accountID") private String accountID;
	@DatabaseField(columnName = "shareStatus") private String shareStatus;
	@DatabaseField(columnName = "firstName") private String firstName;
	@DatabaseField(columnName = "lastName") private String lastName;
}
