package com.velnevio.mydefaultpname.events;

/** Posted when the download asked for under the request id is done. */
public final class DownloadSuccessEvent {

	/**
	 * The id the download was started with; listeners use it to tell downloads apart.
	 */
	private final int requestId;

	public DownloadSuccessEvent(int requestId) {
		this.requestId = requestId;
	}

	public int getRequestId() {
		return requestId;
	}
}
