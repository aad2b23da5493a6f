package com.velnevio.mydefaultpname.dataset;

import com.j256.ormlite.field.DatabaseField;

import lombok.Data;

/**
 * Links a presentation to one of its speakers, with the speaker's handout and the presentation's audio.
 */
@Data
public class ScheduleData {

	/**
	 * Generated by the database on insert; it is 0 until then.
	 */
	@DatabaseField(columnName = "id", generatedId = true) private int id;
	@DatabaseField(columnName = "appEventID") private String appEventID;
	@DatabaseField(columnName = "appClientID") private String appClientID;
	/**
	 * Field names differ from column names; queries must use the column names, such as
	 * "SchedulePresentationID".
	 */
	@DatabaseField(columnName = "SchedulePresentationID") private String presentationId;
	@DatabaseField(columnName = "SchedulePresenterID") private String presenterId;
	/**
	 * Stored as text; sort it with a CAST to get a numeric order.
	 */
	@DatabaseField(columnName = "schedulePresenterOrder") private String presenterOrder;
	@DatabaseField(columnName = "schedulePresenterRole") private String presenterRole;
	@DatabaseField(columnName = "pdfToken") private String pdfToken;
	@DatabaseField(columnName = "pdfUrl") private String pdfUrl;
	/** How many notes segments the presentation has (a number). */
	@DatabaseField(columnName = "pscu") private String pscu;
	@DatabaseField(columnName = "presentationAudioMP3Segments") private String presentationAudioMP3Segments;
	@DatabaseField(columnName = "pamsu") private String pamsu;
}
