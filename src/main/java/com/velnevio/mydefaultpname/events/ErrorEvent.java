package com.velnevio.mydefaultpname.events;

/** An error to tell the user. */
public class ErrorEvent {

	/**
	 * Shown to the user exactly as given.
	 */
	private final String message;

	public ErrorEvent(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
