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
	// the login and first-run choices
	@DatabaseField(columnName = "AccountID") private String accountID;
	@DatabaseField(columnName = "AccountFirstName") private String accountFirstName;
	@DatabaseField(columnName = "AccountLastName") private String accountLastName;
	@DatabaseField(columnName = "AccountEmail") private String accountEmail;
	@DatabaseField(columnName = "AccountShareFlag") private String accountShareFlag;
	@DatabaseField(columnName = "accountShareOptionSet") private boolean accountShareOptionSet;
	@DatabaseField(columnName = "privacySigned") private boolean privacySigned;
	@DatabaseField(columnName = "frontMatterSigned") private boolean frontMatterSigned;
	@DatabaseField(columnName = "basicProfilePosted") private boolean basicProfilePosted;
	@DatabaseField(columnName = "posterQuality") private String posterQuality;
	@DatabaseField(columnName = "posterQualitySet") private boolean posterQualitySet;
	// exhibitors
	@DatabaseField(columnName = "exhibitorsDownloaded") private boolean exhibitorsDownloaded;
}
