package com.velnevio.mydefaultpname.sessions;

import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * Shows a session's number with its name: before it ("1"), after it ("2"), or not at all ("0").
 */
public final class SessionNumberFormatter {

	private final String format;

	public SessionNumberFormatter(String format) {
		this.format = format;
	}

	public String format(String number, String name) {
		if (StringUtils.isEmpty(number) || "0".equals(format)) {
			return name;
		}
		// Any format other than "0" or "2", null included, puts the number first: number 12 with
		// name Opening gives "12 - Opening".
		return "2".equals(format) ? name + " (" + number + ")" : number + " - " + name;
	}
}
