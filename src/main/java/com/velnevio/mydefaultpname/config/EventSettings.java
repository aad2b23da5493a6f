package com.velnevio.mydefaultpname.config;

import java.io.Serializable;

/**
 * The "settings" part of the event's JSON settings.
 */
public class EventSettings implements Serializable {

	/**
	 * Stays false unless something sets it to true.
	 */
	private boolean speakerRoleSuppressed;

	public boolean isSpeakerRoleSuppressed() {
		return speakerRoleSuppressed;
	}
}
