package com.velnevio.mydefaultpname.network;

/**
 * A download of one kind of event data.
 */
public interface DownloadTask {

	boolean download();
}
