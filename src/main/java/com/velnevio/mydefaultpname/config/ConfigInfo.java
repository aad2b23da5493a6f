package com.velnevio.mydefaultpname.config;

import com.velnevio.mydefaultpname.utils.StringUtils;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import lombok.Data;

/**
 * The configuration of one event, as its config feed sends it.
 */
@Data
public class ConfigInfo implements Serializable {

	/**
	 * This is a generated key. The handler puts the stored row's id here, so saving targets the
	 * event's existing config row.
	 */
	@DatabaseField(columnName = "id", generatedId = true) private int id;
	/**
	 * Both ids are overwritten from the conference when configInfo ends, whatever the feed sent.
	 */
	@DatabaseField(canBeNull = false, columnName = "appEventID") private String appEventID;
	@DatabaseField(canBeNull = false, columnName = "appClientID") private String appClientID;
	// the login and first-run choices
	@DatabaseField(columnName = "labels") private String labels;
	@DatabaseField(columnName = "navBgColor") private String navBgColor;
	@DatabaseField(columnName = "navFgColor") private String navFgColor;
	@DatabaseField(columnName = "hideUserEmailReq") private boolean hideUserEmailReq;
	@DatabaseField(columnName = "hideAppUserEmail") private boolean hideAppUserEmail;
	@DatabaseField(columnName = "termsConditionsTitle") private String termsConditionsTitle;
	@DatabaseField(columnName = "termsConditionsText") private String termsConditionsText;
	@DatabaseField(columnName = "termsConditionsButton") private String termsConditionsButton;
	@DatabaseField(columnName = "frontMatterTitle") private String frontMatterTitle;
	@DatabaseField(columnName = "frontMatterText") private String frontMatterText;
	@DatabaseField(columnName = "frontMatterButton") private String frontMatterButton;
	// the event's JSON settings (EventJson)
	@DatabaseField(columnName = "eventJson") private String eventJson;

	public EventJson getEventJson() {
		// The JSON is parsed again on every call. The result is null when no JSON was stored.
		return eventJson == null ? null : EventJson.parse(eventJson);
	}

	// exhibitors
	@DatabaseField(columnName = "supressSharing") private boolean supressSharing;
	@DatabaseField(columnName = "showExBooths") private boolean showExBooths;
	@DatabaseField(columnName = "boothJson") private String boothJson;
	@DatabaseField(columnName = "homeScreenVersion") private int homeScreenVersion;
	// presentations
	@DatabaseField(columnName = "suppressShareUrl") private boolean suppressShareUrl;
	@DatabaseField(columnName = "sessionNumberFormat") private String sessionNumberFormat;
	@DatabaseField(columnName = "presNumberFormat") private String presNumberFormat;
	@DatabaseField(columnName = "hasPresentationNumbers") private boolean hasPresentationNumbers;
	@DatabaseField(columnName = "customPresFields") private String customPresFields;
	@DatabaseField(columnName = "showPresAbstractBanner") private boolean showPresAbstractBanner;
	/**
	 * Kept as text, unlike the boolean flags around it.
	 */
	@DatabaseField(columnName = "skipAudioAutoPlay") private String skipAudioAutoPlay;
	// posters
	@DatabaseField(columnName = "showBrowseByPosterDay") private boolean showBrowseByPosterDay;
	@DatabaseField(columnName = "showPosterTimes") private boolean showPosterTimes;
	@DatabaseField(columnName = "posterSort") private String posterSort;
	@DatabaseField(columnName = "posterAudio") private String posterAudio;
	@DatabaseField(columnName = "twitterHashtag") private String twitterHashtag;
	@DatabaseField(columnName = "twitterTextPoster") private String twitterTextPoster;
	@DatabaseField(columnName = "labelPosterTitle") private String labelPosterTitle;
	@DatabaseField(columnName = "labelBrowseByPosterNumber") private String labelBrowseByPosterNumber;
	@DatabaseField(columnName = "labelPosterTrack") private String labelPosterTrack;
	@DatabaseField(columnName = "labelPosterBookmarked") private String labelPosterBookmarked;
	/**
	 * Field names must match the feed's element names, this spelling included, because the handler
	 * sets each field by element name.
	 */
	@DatabaseField(columnName = "labelPosterDwonloaded") private String labelPosterDwonloaded;
	@DatabaseField(columnName = "labelBrowseByPosterDay") private String labelBrowseByPosterDay;
	@DatabaseField(columnName = "labelBrowseByPosterSession") private String labelBrowseByPosterSession;

	// settings
	@DatabaseField(columnName = "hamburgerLabels") private String hamburgerLabels;
	@DatabaseField(columnName = "hasPosters") private boolean hasPosters;
	@DatabaseField(columnName = "showPosterImages") private String showPosterImages;
	@DatabaseField(columnName = "suppressCalSync") private boolean suppressCalSync;
	@DatabaseField(columnName = "showAudio") private boolean showAudio;
	@DatabaseField(columnName = "appUsers") private boolean appUsers;
	// the tile actions: the exhibits without their hub, and the pages they open
	@DatabaseField(columnName = "noExHub") private boolean noExHub;
	@DatabaseField(columnName = "evaluationsURL") private String evaluationsURL;
	@DatabaseField(columnName = "hotelMapURL") private String hotelMapURL;
	@DatabaseField(columnName = "callForAbstractsURL") private String callForAbstractsURL;
	@DatabaseField(columnName = "rssURL") private String rssURL;

	/**
	 * The boolean getters below drop the is prefix. Lombok still generates its own isX getters
	 * next to them.
	 */
	public boolean noExHub() { return noExHub; }

	public boolean hasPosters() { return hasPosters; }

	public boolean suppressCalSync() { return suppressCalSync; }

	public boolean showAudio() { return showAudio; }

	public boolean hasAppUsers() { return appUsers; }

	public boolean hideUserEmailReq() {
		return hideUserEmailReq;
	}

	public boolean hideAppUserEmail() {
		return hideAppUserEmail;
	}

	public boolean supressSharing() {
		return supressSharing;
	}

	public boolean showExBooths() {
		return showExBooths;
	}

	// the people screens and the attendee profile
	@DatabaseField(columnName = "hideAppUserPhone") private boolean hideAppUserPhone;
	@DatabaseField(columnName = "appUserImages") private boolean appUserImages;
	@DatabaseField(columnName = "showAttendeeCity") private boolean showAttendeeCity;
	@DatabaseField(columnName = "showAttendeeState") private boolean showAttendeeState;
	@DatabaseField(columnName = "showAttendeeCountry") private boolean showAttendeeCountry;
	@DatabaseField(columnName = "showAttendeeOrg") private boolean showAttendeeOrg;
	@DatabaseField(columnName = "showAttendeeSpecialty") private boolean showAttendeeSpecialty;

	public boolean hideAppUserPhone() { return hideAppUserPhone; }

	public boolean hasAppUserImages() { return appUserImages; }

	public boolean showAttendeeCity() { return showAttendeeCity; }

	public boolean showAttendeeState() { return showAttendeeState; }

	public boolean showAttendeeCountry() { return showAttendeeCountry; }

	public boolean showAttendeeOrg() { return showAttendeeOrg; }

	public boolean showAttendeeSpecialty() { return showAttendeeSpecialty; }

	public boolean suppressShareUrl() {
		return suppressShareUrl;
	}

	public boolean hasPresentationNumbers() {
		return hasPresentationNumbers;
	}

	public boolean showPresAbstractBanner() {
		return showPresAbstractBanner;
	}

	public boolean showBrowseByPosterDay() {
		return showBrowseByPosterDay;
	}

	public boolean showPosterTimes() {
		return showPosterTimes;
	}

	// background sync and the downloads: the minutes between each kind's downloads ("@@@"-separated, by kind
	// 1-5), the venue network's keep-alive address, the FAQ file, and the sponsors ("name,link,logo file")
	@DatabaseField(columnName = "updateTimers") private String updateTimers;
	@DatabaseField(columnName = "iNetKa") private String iNetKa;
	@DatabaseField(columnName = "faq") private String faq;
	@DatabaseField(columnName = "sponsor1") private String sponsor1;
	@DatabaseField(columnName = "sponsor2") private String sponsor2;
	@DatabaseField(columnName = "sponsor3") private String sponsor3;

	/** The time in milliseconds between two background downloads of the kind. */
	public long getUpdateTimer(int kind) {
		// kind is 1-based. With "5@@@10@@@60", kind 2 reads 10 minutes and returns 600000 ms.
		// Spaces around a number are trimmed. A null updateTimers, too few parts for the kind, or
		// a part that is not a number throws.
		return TimeUnit.MINUTES.toMillis(Long.parseLong(updateTimers.split("@@@")[kind - 1].trim()));
	}

	// the sub-menus (MenuActivity) and the universal search: the parts the event shows, and their labels
	@DatabaseField private boolean hasPresentations, hasAttendees, hasExhibitors, showSpeakerBios, showSpeakerPhotos,
			showHappeningNow, showSessions, hasSearchByDate, showCourses, showTracks, showBrowseByPresentationNumber,
			showThumbsPage, showPosterPresenters, showBrowseByPosterPresenter, showBrowsebyDateTime, showBrowsebyTopic,
			showPosterTracks, showBrowseByPosterNumber, showPosterFavs, showDownloadedPosters, showPosterHN, hideExLogos,
			suppressCamera;
	/**
	 * These fields, like the booleans just above, get their column names from their field names.
	 */
	@DatabaseField private String whosWhoMode, whosWhoLabel, showPosterSessions, phoneExpoMap, facebookURL, twitterURL,
			linkedInURL, instagramURL, labelEducationSection, labelPresentationSection, labelMyPlan, labelSearchByDay,
			labelSearchByCourse, labelSearchByTrack, labelPresentationTitles, labelBrowseByPresentationNumber,
			labelSearchBySpeaker, labelSocial, labelTwitter, labelFacebook, labelPhoto, labelFriends;

	public boolean hasPresentations() { return hasPresentations; }
	public boolean hasAttendees() { return hasAttendees; }
	public boolean hasExhibitors() { return hasExhibitors; }
	/**
	 * There is no boolean column for this. It depends on whether StringUtils.isTrue accepts the
	 * whosWhoMode text.
	 */
	public boolean hasWhosWho() { return StringUtils.isTrue(whosWhoMode); }
	public boolean showSpeakerBios() { return showSpeakerBios; }
	public boolean showSpeakerPhotos() { return showSpeakerPhotos; }
	public boolean showHappeningNow() { return showHappeningNow; }
	public boolean showSessions() { return showSessions; }
	public boolean hasSearchByDate() { return hasSearchByDate; }
	public boolean showCourses() { return showCourses; }
	public boolean showTracks() { return showTracks; }
	public boolean showBrowseByPresentationNumber() { return showBrowseByPresentationNumber; }
	public boolean showThumbsPage() { return showThumbsPage; }
	public boolean showPosterPresenters() { return showPosterPresenters; }
	public boolean showBrowseByPosterPresenter() { return showBrowseByPosterPresenter; }
	public boolean showBrowsebyDateTime() { return showBrowsebyDateTime; }
	public boolean showBrowsebyTopic() { return showBrowsebyTopic; }
	public boolean showPosterTracks() { return showPosterTracks; }
	public boolean showBrowseByPosterNumber() { return showBrowseByPosterNumber; }
	public boolean showPosterFavs() { return showPosterFavs; }
	public boolean showDownloadedPosters() { return showDownloadedPosters; }
	public boolean showPosterHN() { return showPosterHN; }
	public boolean hideExLogos() { return hideExLogos; }
	public boolean suppressCamera() { return suppressCamera; }
	/**
	 * The flag is sent as text: "1" when user images are on, "0" otherwise.
	 */
	public String getAppUserImageFlag() { return appUserImages ? "1" : "0"; }
}
