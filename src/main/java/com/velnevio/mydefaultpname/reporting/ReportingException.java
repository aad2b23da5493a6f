package com.velnevio.mydefaultpname.reporting;

/**
 * A fault the app reports to crash reporting without stopping.
 */
public final class ReportingException extends Exception {

	/**
	 * Carries only a message and no cause, so no underlying stack trace is kept.
	 */
	public ReportingException(String message) {
		super(message);
	}
}
