package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.imageloader.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.imageloader.ImageCacheCleaner;
import com.velnevio.mydefaultpname.imageloader.ImageLoader;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * One poster of the event, as the posters feed sends it (each element is the field of its name).
 */
@Data
public class PosterData implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The posters' images: each at its quality (or thumbnail size) in a folder of that name. */
	static final String IMAGES = "https://www.conference-app.example/upload/app/posters/";

	/**
	 * posterID is the table's key.
	 */
	@DatabaseField(id = true) private String posterID;
	@DatabaseField private String appEventID;
	@DatabaseField private String appClientID;
	@DatabaseField private String posterNumber;
	@DatabaseField private String posterTitle;
	@DatabaseField private String posterTitleSorting;
	@DatabaseField private String posterAbstract;
	@DatabaseField private String posterTrack;
	@DatabaseField private String posterSessionName;
	@DatabaseField private String topic;
	@DatabaseField private String posterDate;
	@DatabaseField private String startTime;
	@DatabaseField private String endTime;
	@DatabaseField private int posterStartTimeUNIX;
	@DatabaseField private int posterEndTimeUNIX;
	@DatabaseField private String posterPresenterName;
	@DatabaseField private String posterPresenterFirstName;
	@DatabaseField private String posterPresenterLastname;
	@DatabaseField private String posterPresenterPosition;
	@DatabaseField private String posterPresenterOrganization;
	@DatabaseField private String posterFilename;
	@DatabaseField private String posterAudio;
	@DatabaseField private String posterButtons;
	@DatabaseField private String bookmarked;

	public String getId() {
		return posterID;
	}

	public String getTitle() {
		return posterTitle;
	}

	public String getDate() {
		return posterDate;
	}

	public boolean bmpExists() {
		// True when the feed named an image file. It says nothing about the cache;
		// posterDownloaded checks that.
		return StringUtils.isNotEmpty(posterFilename);
	}

	public boolean hasAudio() {
		return StringUtils.isNotEmpty(posterAudio);
	}

	public String getThumbnailURL(String size) {
		// The thumbnail size takes the quality's place in the path.
		return getFilenameURL(null, null, null, size, true);
	}

	/**
	 * The poster's image at the quality ("0800", "2400", "3200"), or its thumbnail at that size. The app's callers
	 * give no width and height (the image's own size); a quality of null is the account's.
	 */
	public String getFilenameURL(AccountDetails account, String width, String height, String quality, boolean thumbnail) {
		// The account is read only when quality is null, so it may be null when a quality is
		// given. For a posterFilename of "a.jpg", quality "2400" and a thumbnail, this gives
		// IMAGES + "thumbs/2400/a.jpg".
		return IMAGES + (thumbnail ? "thumbs/" : "") + (quality == null ? account.getPosterQuality() : quality) + "/" + posterFilename;
	}

	/** The poster's audio, under the config's address for poster audio. */
	public String getAudioUri(ConfigInfo config) {
		// Plain concatenation: the config's address must end with its separator.
		return config.getPosterAudio() + posterAudio;
	}

	/** Whether the poster's image at the quality (empty: the account's) is in the image cache. */
	public boolean posterDownloaded(AccountDetails account, String quality) {
		// An empty quality becomes null, so the account's quality is used. A poster with no image
		// gives false without touching the cache.
		return bmpExists() && ImageCacheCleaner.getCachedFile(getFilenameURL(account, null, null, StringUtils.isEmpty(quality) ? null : quality, false)) != null;
	}

	/** Keeps the poster's image at the account's quality in the image cache, to be seen and shared offline. */
	public void downloadPoster(AccountDetails account) {
		if (bmpExists()) {
			// No listener is passed, so nothing is told when the image has been cached.
			ImageLoader.getInstance(EventScribeApplication.getInstance()).loadImage(
					getFilenameURL(account, null, null, account.getPosterQuality(), false),
					new DisplayOptionsBuilder().setCacheEnabled(true).build(), null);
		}
	}
}
