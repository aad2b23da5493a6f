package com.velnevio.mydefaultpname.network;

/**
 * A download of one kind of event data.
 */
public interface DownloadTask {

	/** False when there is nothing to download now. */
	boolean shouldDownload();

	boolean download();

	/** The same two, as the account refresh (AccountUpdateTask) names them. */
	default boolean isRetryable() {
		return shouldDownload();
	}

	default boolean sendUpdate() {
		return download();
	}
}
