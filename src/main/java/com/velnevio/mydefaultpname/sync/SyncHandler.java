package com.velnevio.mydefaultpname.sync;

/**
 * Sends one type of SyncData to the event's server.
 */
public interface SyncHandler {

	/** True when the server took the data. */
	boolean handle(SyncData syncData);
}
