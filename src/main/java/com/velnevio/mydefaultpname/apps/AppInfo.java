package com.velnevio.mydefaultpname.apps;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * One event app of the container, as the container's feed lists it.
 */
@Data
public class AppInfo implements Serializable {

	/**
	 * The local row id, generated by the database. copyLocalData carries it over, so an update
	 * replaces the stored row.
	 */
	@DatabaseField(columnName = "id", generatedId = true) private int id;
	/**
	 * eventID and clientID must be set before the row is stored.
	 */
	@DatabaseField(canBeNull = false, columnName = "eventID") private String eventID;
	@DatabaseField(canBeNull = false, columnName = "clientID") private String clientID;
	@DatabaseField(columnName = "eventName") private String eventName;
	@DatabaseField(columnName = "eventCode") private String eventCode;
	@DatabaseField(columnName = "eventCreateAccStyle") private String eventCreateAccStyle;
	@DatabaseField(columnName = "loginLabels") private String loginLabels;
	@DatabaseField(columnName = "loginBtnColor") private String loginBtnColor;
	/**
	 * Lombok would name this getter isLoginQr. hasLoginQr is added as well.
	 */
	@DatabaseField(columnName = "loginQr") private boolean loginQr;
	/**
	 * Colours are strings for Color.parseColor. An empty one keeps the theme's colour.
	 */
	@DatabaseField(columnName = "navBgColor") private String navBgColor;
	@DatabaseField(columnName = "navFgColor") private String navFgColor;
	@DatabaseField(columnName = "eventBucket") private String eventBucket;
	@DatabaseField(columnName = "eventAlbumCover") private String eventAlbumCover;
	@DatabaseField(columnName = "landBanner") private String landBanner;
	@DatabaseField(columnName = "portBanner") private String portBanner;
	@DatabaseField(columnName = "landSponsorSplash") private String landSponsorSplash;
	@DatabaseField(columnName = "portSponsorSplash") private String portSponsorSplash;
	@DatabaseField(columnName = "landMenu") private String landMenu;
	@DatabaseField(columnName = "portMenu") private String portMenu;
	@DatabaseField(columnName = "landSplash") private String landSplash;
	@DatabaseField(columnName = "portSplash") private String portSplash;
	@DatabaseField(columnName = "bannerJson") private String bannerJson;
	/**
	 * Set on this device rather than by the feed, so copyLocalData carries it over.
	 */
	@DatabaseField(columnName = "loggedIn") private boolean loggedIn;
	@DatabaseField(columnName = "homeScreenVersion") private int homeScreenVersion;
	// the home screens: the intro audio, the secondary menu ({"bgImage", "buttons"}), the event's links; the classic
	// home's ad and Magnet link ("link@@@external@@@image or label@@@url")
	@DatabaseField(columnName = "audioIntro") private String audioIntro;
	@DatabaseField(columnName = "menusJson") private String menusJson;
	@DatabaseField(columnName = "twitterURL") private String twitterURL;
	@DatabaseField(columnName = "eventWebsite") private String eventWebsite;
	@DatabaseField(columnName = "homeAd") private String homeAd;
	@DatabaseField(columnName = "magnetLink") private String magnetLink;

	public boolean hasLoginQr() {
		return loginQr;
	}

	/** Keeps what this device set on the stored row of the same event. */
	public void copyLocalData(AppInfo stored) {
		// Every other field keeps the feed's value.
		id = stored.id;
		loggedIn = stored.loggedIn;
	}
}
