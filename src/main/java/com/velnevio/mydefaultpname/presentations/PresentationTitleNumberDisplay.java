package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * Shows a presentation's number with its title when the event numbers its presentations:
 * after the title for format "2", before it otherwise.
 */
public final class PresentationTitleNumberDisplay {

	private final String format;
	private final boolean hasNumbers;

	public PresentationTitleNumberDisplay(String format, boolean hasNumbers) {
		this.format = format;
		this.hasNumbers = hasNumbers;
	}

	public String getDisplayedTitle(String number, String title) {
		// An empty or null number shows the title alone.
		if (!hasNumbers || StringUtils.isEmpty(number)) {
			return title;
		}
		// For example, number "12" and title "Talk" give "Talk (12)" for format "2" and "12 -
		// Talk" for any other format.
		return "2".equals(format) ? title + " (" + number + ")" : number + " - " + title;
	}
}
