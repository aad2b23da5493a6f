package com.velnevio.mydefaultpname.network;

import com.velnevio.mydefaultpname.conference.Conference;

/**
 * Downloads the files that the data of its owner's download names, once that download is done.
 */
public abstract class UrlListTask implements DownloadTask {

	private final DownloadTask owner;
	protected final Conference conference;

	public UrlListTask(DownloadTask owner, Conference conference) {
		this.owner = owner;
		this.conference = conference;
	}

	@Override
	public boolean shouldDownload() {
		return owner.shouldDownload();
	}

	@Override
	public boolean download() {
		boolean downloaded = owner.download();
		if (downloaded) {
			downloadAssets();
		}
		return downloaded;
	}

	/** Starts the downloads of the files. */
	public abstract void downloadAssets();
}
