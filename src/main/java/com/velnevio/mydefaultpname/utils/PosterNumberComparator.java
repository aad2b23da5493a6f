package com.velnevio.mydefaultpname.utils;

import com.velnevio.mydefaultpname.posters.PosterData;

import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Orders posters by the number in their poster number ("P9" before "P10"), those without one last, then by its text.
 */
public final class PosterNumberComparator implements Comparator<PosterData> {

	/**
	 * At most 18 digits, so a match always fits in a long.
	 */
	private static final Pattern DIGITS = Pattern.compile("\\d{1,18}");

	@Override
	public int compare(PosterData a, PosterData b) {
		int order = Long.compare(number(a), number(b));
		// Equal numbers fall back to the text ignoring case, so "P9" and "p09" are ordered by
		// their text. A null number reads as "null".
		return order != 0 ? order : String.valueOf(a.getPosterNumber()).compareToIgnoreCase(String.valueOf(b.getPosterNumber()));
	}

	private static long number(PosterData poster) {
		Matcher m = DIGITS.matcher(String.valueOf(poster.getPosterNumber()));
		// Only the first run of digits counts, so "A12-3" gives 12. A number with no digits gets
		// Long.MAX_VALUE and sorts last.
		return m.find() ? Long.parseLong(m.group()) : Long.MAX_VALUE;
	}
}
