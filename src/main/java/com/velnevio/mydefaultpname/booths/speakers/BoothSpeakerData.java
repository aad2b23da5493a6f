package com.velnevio.mydefaultpname.booths.speakers;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * A speaker at an exhibitor's booth, as the booth feed sends it.
 */
@Data
public class BoothSpeakerData implements Serializable {

	/**
	 * The key is the feed's own id, not a generated one. boothID ties the speaker to its booth.
	 */
	@DatabaseField(id = true, columnName = "boothSpeakerID") private String boothSpeakerID;
	@DatabaseField(columnName = "appEventID") private String appEventID;
	@DatabaseField(columnName = "boothID") private String boothID;
	@DatabaseField(columnName = "speakerName") private String speakerName;
	@DatabaseField(columnName = "speakerBio") private String speakerBio;
}
