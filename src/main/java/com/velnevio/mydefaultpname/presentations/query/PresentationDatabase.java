package com.velnevio.mydefaultpname.presentations.query;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationManager;

import java.util.List;

/**
 * The stored presentations of one event, which the presentation queries read.
 */
public class PresentationDatabase {

	String eventId;

	public PresentationDatabase forEvent(String eventId) {
		this.eventId = eventId;
		return this;
	}

	List<Presentation> query(QueryParams params) {
		PresentationManager manager = new PresentationManager(EventScribeApplication.getInstance(), null);
		try {
			return manager.query(params);
		} finally {
			manager.close();
		}
	}
}
