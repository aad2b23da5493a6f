package com.velnevio.mydefaultpname.network;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.imageloader.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Downloads the files that the data of its owner's download names, once that download is done.
 */
public abstract class UrlListTask implements DownloadTask {

	private final DownloadTask owner;
	protected final Conference conference;
	private final List<String> urls = new ArrayList<String>();

	public UrlListTask(DownloadTask owner, Conference conference) {
		this.owner = owner;
		this.conference = conference;
	}

	@Override
	public boolean shouldDownload() {
		// The owner alone decides; this task adds no condition.
		return owner.shouldDownload();
	}

	@Override
	public boolean download() {
		// Files are fetched only after the owner's download succeeds, because their names come
		// from the owner's data.
		boolean downloaded = owner.download();
		if (downloaded) {
			downloadAssets();
		}
		return downloaded;
	}

	/** Starts the downloads of the files: by default the images that collectUrls names, into the image cache. */
	public void downloadAssets() {
		// collectUrls fills the list before the loop reads it.
		collectUrls();
		ImageLoader images = ImageLoader.getInstance(EventScribeApplication.getInstance());
		for (String url : urls) {
			// Each image is cached on disk, one after another.
			images.loadImageSync(url, new DisplayOptionsBuilder().cacheOnDisk(true).build());
		}
	}

	/** Names the images to download, with addUrl. */
	public void collectUrls() {
	}

	protected void addUrl(String url) {
		urls.add(url);
	}
}
