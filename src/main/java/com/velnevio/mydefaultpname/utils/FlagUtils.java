package com.velnevio.mydefaultpname.utils;

public final class FlagUtils {

	private FlagUtils() {
	}

	/** Whether a flag of the server ("1", "true", "yes") is on. */
	public static boolean isEnabled(String flag) {
		return StringUtils.isTrue(flag);
	}
}
