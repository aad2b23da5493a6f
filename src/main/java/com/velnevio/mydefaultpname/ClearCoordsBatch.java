package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.coords.CoordsData;
import com.j256.ormlite.dao.Dao;

import java.util.List;
import java.util.concurrent.Callable;

/** Deletes the stored points of a drawing, in one batch. */
final class ClearCoordsBatch implements Callable<Void> {

	final List<CoordsData> stored;
	final Dao<CoordsData, Integer> dao;

	ClearCoordsBatch(SyncCoordsTask task, List<CoordsData> stored, Dao<CoordsData, Integer> dao) {
		this.stored = stored;
		this.dao = dao;
	}

	@Override
	public Void call() throws Exception {
		// Deletes every point of the list in one call; an SQL error goes to whoever runs the
		// batch.
		dao.delete(stored);
		return null;
	}
}
