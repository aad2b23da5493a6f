package com.velnevio.mydefaultpname.utils.ui;

import android.graphics.Color;

import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * Reads the colours the event's feeds and settings give, such as "#1F5C99".
 */
public final class ColorParser {

	private ColorParser() {
	}

	/** The colour; IllegalArgumentException when the text is not one. */
	public static int parse(String color) {
		// Surrounding spaces are trimmed first.
		return Color.parseColor(color.trim());
	}

	/** The colour, or the default when the text is empty or not a colour. */
	public static int parseOrDefault(String color, int defaultColor) {
		try {
			// A null text also returns the default.
			return StringUtils.isEmpty(color) ? defaultColor : parse(color);
		} catch (IllegalArgumentException e) {
			return defaultColor;
		}
	}

	/** A feed's RGBA colour: "#RRGGBBAA", or a colour parse reads. */
	public static int parseRgba(String color) {
		String c = color.trim();
		// Moves the alpha to the front, as Color.parseColor expects it: "#1F5C9980" becomes
		// "#801F5C99".
		return c.length() == 9 ? parse("#" + c.substring(7) + c.substring(1, 7)) : parse(c);
	}
}
