package com.velnevio.mydefaultpname.network;

/**
 * A download of one kind of event data.
 */
public interface DownloadTask {

	/** False when there is nothing to download now. */
	boolean shouldDownload();

	/**
	 * True when the download succeeded; UrlListTask fetches its files only then.
	 */
	boolean download();
}
