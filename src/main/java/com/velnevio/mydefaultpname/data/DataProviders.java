package com.velnevio.mydefaultpname.data;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.booths.BoothController;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.dao.base.BaseDao;
import com.velnevio.mydefaultpname.utils.DataType;

/**
 * Hands out the stores of the event's data; the caller closes them.
 */
public final class DataProviders {

	public static final DataProviders boothProvider = new DataProviders();

	private DataProviders() {
	}

	/** The store of the type's data: the booths (BoothController). */
	public BaseDao<?, ?> getController(DataType type, Conference conference) {
		// Each call makes a new store, so every caller closes its own.
		return new BoothController(EventScribeApplication.getInstance(), conference);
	}
}
