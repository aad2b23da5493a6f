package com.velnevio.mydefaultpname.account;

import android.text.TextUtils;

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
	// the presentations (the sub-menus' dates wait for them)
	@DatabaseField(columnName = "eventInfoDownloaded") private boolean eventInfoDownloaded;
	// the attendee profile: the account's details, the details shared with other attendees, the custom answers
	@DatabaseField(columnName = "AccountPosition") private String accountPosition;
	@DatabaseField(columnName = "AccountOrganization") private String accountOrganization;
	@DatabaseField(columnName = "AccountCity") private String accountCity;
	@DatabaseField(columnName = "AccountState") private String accountState;
	@DatabaseField(columnName = "AccountCountry") private String accountCountry;
	@DatabaseField(columnName = "AccountTelephoneCell") private String accountTelephoneCell;
	@DatabaseField(columnName = "AccountTelephoneOffice") private String accountTelephoneOffice;
	@DatabaseField(columnName = "AccountShareFirstName") private String accountShareFirstName;
	@DatabaseField(columnName = "AccountShareLastName") private String accountShareLastName;
	@DatabaseField(columnName = "AccountSharePosition") private String accountSharePosition;
	@DatabaseField(columnName = "AccountShareOrganization") private String accountShareOrganization;
	@DatabaseField(columnName = "AccountShareCity") private String accountShareCity;
	@DatabaseField(columnName = "AccountShareState") private String accountShareState;
	@DatabaseField(columnName = "AccountShareCountry") private String accountShareCountry;
	@DatabaseField(columnName = "AccountShareTelephoneCell") private String accountShareTelephoneCell;
	@DatabaseField(columnName = "AccountShareTelephoneOffice") private String accountShareTelephoneOffice;
	@DatabaseField(columnName = "AccountShareEmail") private String accountShareEmail;
	@DatabaseField(columnName = "AccountSharePhoto") private String accountSharePhoto;
	@DatabaseField(columnName = "accountCustom1") private String accountCustom1;
	@DatabaseField(columnName = "accountCustom2") private String accountCustom2;
	@DatabaseField(columnName = "accountCustom3") private String accountCustom3;
	@DatabaseField(columnName = "accountCustom4") private String accountCustom4;
	@DatabaseField(columnName = "accountCustom5") private String accountCustom5;
	@DatabaseField(columnName = "accountCustom6") private String accountCustom6;
	@DatabaseField(columnName = "accountCustom7") private String accountCustom7;
	@DatabaseField(columnName = "accountCustom8") private String accountCustom8;
	@DatabaseField(columnName = "accountCustom9") private String accountCustom9;
	@DatabaseField(columnName = "accountCustom10") private String accountCustom10;
	@DatabaseField(columnName = "shareProfileEntered") private boolean shareProfileEntered;
	@DatabaseField(columnName = "shareProfilePosted") private boolean shareProfilePosted;
	@DatabaseField(columnName = "attendeesDownloaded") private boolean attendeesDownloaded;

	/**
	 * The shared details as AccountPushHandler reads them: the "@@@"-joined ids, details and share flag, then
	 * the photo ("1" deletes it) and the custom answers.
	 */
	public String getSyncPostData(String photo, String custom) {
		// The order is the format: the reader takes the 16 values by position, so a new field goes
		// where the reader expects it, on both sides. A value holding "@@@" splits into extra
		// fields.
		String[] fields = { accountID, accountEventID, accountClientID, accountShareFirstName, accountShareLastName,
				accountSharePosition, accountShareOrganization, accountShareCity, accountShareState, accountShareCountry,
				accountShareTelephoneCell, accountShareTelephoneOffice, accountShareEmail, accountShareFlag, photo, custom };
		// Nulls become empty strings, so every value keeps its place; TextUtils.join would
		// otherwise write "null". Only the array entries change, not the fields.
		for (int i = 0; i < fields.length; i++) {
			fields[i] = fields[i] == null ? "" : fields[i];
		}
		// Always 15 separators: with just the three ids set, "a@@@b@@@c" is followed by thirteen
		// more "@@@".
		return TextUtils.join("@@@", fields);
	}
	// settings, and the account as the server's update sends it
	@DatabaseField(columnName = "AccountKey") private String accountKey;
	@DatabaseField(columnName = "manualSyncPref") private boolean manualSyncPref;
	@DatabaseField(columnName = "saveAudioFiles") private boolean saveAudioFiles;
	@DatabaseField(columnName = "autoPlayAudio") private boolean autoPlayAudio;
	@DatabaseField(columnName = "AccountStatus") private String accountStatus;
	@DatabaseField(columnName = "AccountZip") private String accountZip;
	@DatabaseField(columnName = "AccountLoginsWebsite") private String accountLoginsWebsite;
	@DatabaseField(columnName = "AccountLoginsApp") private String accountLoginsApp;
	@DatabaseField(columnName = "AccountDateLastLoginWebsite") private String accountDateLastLoginWebsite;
	@DatabaseField(columnName = "AccountDateLastLoginApp") private String accountDateLastLoginApp;
	@DatabaseField(columnName = "AccountDateCreated") private String accountDateCreated;
	@DatabaseField(columnName = "AccountAppPush") private String accountAppPush;
	@DatabaseField(columnName = "AccountAppDataStorage") private String accountAppDataStorage;
	@DatabaseField(columnName = "AccountAttendeeFlag") private String accountAttendeeFlag;
	@DatabaseField(columnName = "AccountShareDateUpdated") private String accountShareDateUpdated;
	@DatabaseField(columnName = "AccountUCodesPDF") private String accountUCodesPDF;
	@DatabaseField(columnName = "AccountUCodesMP3") private String accountUCodesMP3;
	@DatabaseField(columnName = "accountQrCodeBlob") private String accountQrCodeBlob;
	@DatabaseField(columnName = "accountAssocID") private String accountAssocID;
	@DatabaseField(columnName = "accountRegID") private String accountRegID;
	@DatabaseField(columnName = "lockData") private String lockData;
	// presentations
	@DatabaseField(columnName = "AccountAccessLevel") private String accountAccessLevel;
	// posters
	@DatabaseField(columnName = "postersDownloaded") private boolean postersDownloaded;
}
