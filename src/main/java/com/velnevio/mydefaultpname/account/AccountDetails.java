package com.velnevio.mydefaultpname.account;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * The user's account at one event.
 */
@Data
public class AccountDetails implements Serializable {

	@DatabaseField(columnName = "id", generatedId = true) private int id;
	@DatabaseField(columnName = "appEventID") private String appEventID;
	@DatabaseField(columnName = "appClientID") private String appClientID;
	@DatabaseField(columnName = "AccountEventID") private String accountEventID;
	@DatabaseField(columnName = "AccountClientID") private String accountClientID;
}
