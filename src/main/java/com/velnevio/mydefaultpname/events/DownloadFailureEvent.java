package com.velnevio.mydefaultpname.events;

/** Posted when the download asked for under the request id failed. */
public final class DownloadFailureEvent {

	/**
	 * The id the download was started with; listeners use it to tell downloads apart.
	 */
	private final int requestId;

	public DownloadFailureEvent(int requestId) {
		this.requestId = requestId;
	}

	public int getRequestId() {
		return requestId;
	}
}
