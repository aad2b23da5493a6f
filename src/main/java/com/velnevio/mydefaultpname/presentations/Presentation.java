package com.velnevio.mydefaultpname.presentations;

import android.util.SparseArray;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.bookmark.Bookmarkable;
import com.velnevio.mydefaultpname.imageloader.DisplayOptions;
import com.velnevio.mydefaultpname.imageloader.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.imageloader.ImageCacheCleaner;
import com.velnevio.mydefaultpname.imageloader.ImageLoader;
import com.velnevio.mydefaultpname.presentations.audio.SlideAudio;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * A presentation with its slides, audio, downloads and bookmark.
 */
public class Presentation extends PresentationData implements Bookmarkable {

	/**
	 * Slides are cached on disk so that hasDownloadedFiles and deleteDownloads can find the files
	 * later.
	 */
	public static final DisplayOptions SLIDE_FILES = new DisplayOptionsBuilder().cacheOnDisk(true).build();

	/**
	 * hires picks the retina count. Either count may be 0, and then the slide loops below do
	 * nothing.
	 */
	public int getSlidesCount(boolean hires) {
		return hires ? getRetinaSlideCount() : getSlideCount();
	}

	public String getFilenameURL(String slideNumber, boolean hires) {
		// Slide numbers are 1-based strings. For example, id "42", slide "3", hires gives
		// SLIDES_URL + "42/hires/3.jpg".
		return SLIDES_URL + getId() + (hires ? "/hires/" : "/") + slideNumber + ".jpg";
	}

	public String getThumbnailURL() {
		// The first slide's thumbnail stands for the whole presentation.
		return getThumbnailURL("1");
	}

	/** Saves the slides in the image cache, for the slide show to find. */
	public void downloadSlides(boolean hires) {
		ImageLoader loader = ImageLoader.getInstance(EventScribeApplication.getInstance());
		for (int i = 1; i <= getSlidesCount(hires); i++) {
			loader.loadImage(getFilenameURL(String.valueOf(i), hires), SLIDE_FILES, null);
		}
	}

	public boolean hasDownloadedFiles(boolean hires) {
		for (int i = 1; i <= getSlidesCount(hires); i++) {
			// True as soon as any one slide of that quality is cached, not only when all of them
			// are.
			if (ImageCacheCleaner.getCachedFile(getFilenameURL(String.valueOf(i), hires)) != null) {
				return true;
			}
		}
		return false;
	}

	/** Deletes the saved slides of both qualities. */
	public void deleteDownloads() {
		// Both qualities are checked, whichever one was downloaded.
		for (boolean hires : new boolean[] { false, true }) {
			for (int i = 1; i <= getSlidesCount(hires); i++) {
				File file = ImageCacheCleaner.getCachedFile(getFilenameURL(String.valueOf(i), hires));
				if (file != null) {
					file.delete();
				}
			}
		}
	}

	/** The audio of the slides, by slide number. */
	public SparseArray<SlideAudio> getSlideAudio(boolean hires) {
		SparseArray<SlideAudio> audio = new SparseArray<SlideAudio>();
		if (hasAudio(hires)) {
			for (String n : getAudioSlides().split(",")) {
				// Each entry must be an integer; surrounding spaces are trimmed, so "1, 4" gives
				// slides 1 and 4.
				int slide = Integer.parseInt(n.trim());
				// Keyed by the 1-based slide number, while SlideAudio gets the number less one.
				// For example, slide 4 gives 3 and the URL <id>/audio/4.mp3.
				audio.put(slide, new SlideAudio(slide - 1, SLIDES_URL + getId() + "/audio/" + slide + ".mp3", getId() + "-" + slide));
			}
		}
		return audio;
	}

	public boolean hasAudio(boolean hires) {
		// hires only checks that this quality has slides; the audio list is the same for both
		// qualities.
		return getSlidesCount(hires) > 0 && StringUtils.isNotEmpty(getAudioSlides());
	}

	public String getPDFUrl() {
		return getPdfUrl();
	}

	public boolean hasPdf() {
		return StringUtils.isNotEmpty(getPdfUrl());
	}

	public boolean hasPdfAccess() {
		return isPdfAccess();
	}

	public String getAppEventId() {
		return getAppEventID();
	}

	public String getAbstract() {
		return getPresAbstract();
	}

	public boolean timeDisplay() {
		return isTimeDisplay();
	}

	public boolean hasTrackBackgroundColor() {
		return StringUtils.isNotEmpty(getTrackBG());
	}

	public String getTrackBackgroundColor() {
		return getTrackBG();
	}

	public boolean hasTrackForegroundColor() {
		return StringUtils.isNotEmpty(getTrackFG());
	}

	public String getTrackForegroundColor() {
		return getTrackFG();
	}

	public boolean hasBadges() {
		return StringUtils.isNotEmpty(getBadgeJson());
	}

	public List<PresentationBadge> getBadges() {
		return Arrays.asList(new Gson().fromJson(getBadgeJson(), PresentationBadge[].class));
	}

	@Override
	public boolean isBookmarked() {
		// Stored as "1" or "0"; null or any other value counts as not bookmarked.
		return "1".equals(getBookmarked());
	}

	@Override
	public void toggleBookmark() {
		setBookmarked(isBookmarked() ? "0" : "1");
	}

	/** The bookmark, as the event's server takes it. */
	public String getSyncPostData() {
		// For example, id "42", bookmarked, gives PresentationID=42&Bookmarked=1, the form
		// BookmarkPushHandler splits.
		return "PresentationID=" + getId() + "&Bookmarked=" + (isBookmarked() ? "1" : "0");
	}
}
