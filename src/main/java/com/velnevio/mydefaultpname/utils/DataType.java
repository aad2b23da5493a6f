package com.velnevio.mydefaultpname.utils;

/** The kinds of the event's data that data.DataProviders hands out stores for. */
public enum DataType {
	/**
	 * Each constant names one kind of data that a store is handed out for.
	 */
	BOOTH
}
