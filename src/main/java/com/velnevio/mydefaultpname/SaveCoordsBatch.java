package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.coords.CoordsData;
import com.j256.ormlite.dao.Dao;

import java.util.concurrent.Callable;

/** Stores the task's points as the drawing of its notes, in one batch. */
final class SaveCoordsBatch implements Callable<Void> {

	final SyncCoordsTask task;
	final Dao<CoordsData, Integer> dao;

	SaveCoordsBatch(SyncCoordsTask task, Dao<CoordsData, Integer> dao) {
		this.task = task;
		this.dao = dao;
	}

	@Override
	public Void call() throws Exception {
		// Each point gets the notes' id before it is created, so the notes must already have their
		// id when this runs.
		for (CoordsData point : task.coords) {
			point.setNotesDataId(task.notes.getId());
			dao.create(point);
		}
		// Null only because the Callable is typed Void.
		return null;
	}
}
