package com.velnevio.mydefaultpname.reporting;

import com.crashlytics.android.Crashlytics;

/**
 * Logs what went wrong, for the crash reports.
 */
public final class ReportingLogger {

	private ReportingLogger() {
	}

	public static void log(String message) {
		// Crashlytics.log adds the line to the next crash report; it is not sent on its own.
		Crashlytics.log(message);
	}
}
