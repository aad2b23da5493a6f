package com.velnevio.mydefaultpname.sponsors;

import com.j256.ormlite.field.DatabaseField;

import lombok.Data;

/**
 * A sponsor's logo and link, shown on the presentations that its harvester ID names.
 */
@Data
public class SponsorData {

	@DatabaseField(columnName = "id", generatedId = true) private int id;
	@DatabaseField(columnName = "appEventID") private String appEventID;
	@DatabaseField(columnName = "appClientID") private String appClientID;
	/**
	 * Matched exactly, together with the event ID, when SponsorManager looks up a presentation's
	 * sponsors.
	 */
	@DatabaseField(columnName = "harvesterId") private String harvesterId;
	@DatabaseField(columnName = "spLogo") private String spLogo;
	@DatabaseField(columnName = "spURL") private String spURL;
}
