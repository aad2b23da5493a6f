package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.interfaces.ThumbnailProvider;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * A presentation of the event, as the presentations feed sends it (elements named as the fields).
 */
@Data
public class PresentationData implements Serializable, ThumbnailProvider {

	/** Where the slides, their thumbnails and their audio are: <id>/<n>.jpg, <id>/hires/<n>.jpg, <id>/thumbs/<n>.jpg, <id>/audio/<n>.mp3. */
	static final String SLIDES_URL = "https://www.conference-host.example/upload/slides/";

	/**
	 * The feed's own ID is the key, so createOrUpdate replaces a presentation in place rather than
	 * adding a copy.
	 */
	@DatabaseField(id = true, columnName = "id") private String id;
	@DatabaseField(columnName = "appEventID") private String appEventID;
	@DatabaseField(columnName = "appClientID") private String appClientID;
	@DatabaseField(columnName = "title") private String title;
	@DatabaseField(columnName = "number") private String number;
	@DatabaseField(columnName = "presAbstract") private String presAbstract;
	/**
	 * The field is named track but the column is trackName, which PresentationManager groups by.
	 */
	@DatabaseField(columnName = "trackName") private String track;
	@DatabaseField(columnName = "trackBG") private String trackBG;
	@DatabaseField(columnName = "trackFG") private String trackFG;
	@DatabaseField(columnName = "courseName") private String courseName;
	@DatabaseField(columnName = "sessionId") private String sessionId;
	@DatabaseField(columnName = "sessionName") private String sessionName;
	@DatabaseField(columnName = "date") private String date;
	@DatabaseField(columnName = "displayDate") private String displayDate;
	@DatabaseField(columnName = "startTime") private String startTime;
	@DatabaseField(columnName = "endTime") private String endTime;
	@DatabaseField(columnName = "startUNIX") private String startUNIX;
	@DatabaseField(columnName = "endUNIX") private String endUNIX;
	@DatabaseField(columnName = "timeLength") private String timeLength;
	/**
	 * Booleans and ints start as false and 0 until the feed sets them.
	 */
	@DatabaseField(columnName = "timeDisplay") private boolean timeDisplay;
	@DatabaseField(columnName = "room") private String room;
	@DatabaseField(columnName = "harvesterId") private String harvesterId;
	/** JSON array of PresentationBadge. */
	@DatabaseField(columnName = "badgeJson") private String badgeJson;
	@DatabaseField(columnName = "customPresValues") private String customPresValues;
	@DatabaseField(columnName = "buttons") private String buttons;
	@DatabaseField(columnName = "pdfUrl") private String pdfUrl;
	@DatabaseField(columnName = "pdfAccess") private boolean pdfAccess;
	@DatabaseField(columnName = "accessLevel") private String accessLevel;
	/**
	 * The slide count for each quality. A count of 0 gives that quality no slides and no audio.
	 */
	@DatabaseField(columnName = "slideCount") private int slideCount;
	@DatabaseField(columnName = "retinaSlideCount") private int retinaSlideCount;
	/** The numbers of the slides that have audio, comma separated. */
	@DatabaseField(columnName = "audioSlides") private String audioSlides;
	/**
	 * A string "1" or "0", not a boolean. PresentationXmlHandler carries it over when the feed
	 * replaces the rows.
	 */
	@DatabaseField(columnName = "bookmarked") private String bookmarked;

	@Override
	public String getThumbnailURL(String slideNumber) {
		// For example, id "42", slide "1" gives SLIDES_URL + "42/thumbs/1.jpg".
		return SLIDES_URL + id + "/thumbs/" + slideNumber + ".jpg";
	}
}
