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

	/**
	 * Sets the event that both query and list filter on, and returns this so the calls can be
	 * chained.
	 */
	public PresentationDatabase forEvent(String eventId) {
		this.eventId = eventId;
		return this;
	}

	/**
	 * Each call opens its own manager and closes it in the finally block, even when find throws.
	 */
	List<Presentation> query(QueryParams params) {
		PresentationManager manager = new PresentationManager(EventScribeApplication.getInstance(), null);
		try {
			return manager.find(params);
		} finally {
			manager.close();
		}
	}

	// the universal search: the presentations whose titles or numbers hold the text, through the caller's manager

	private String text;
	private PresentationManager manager;

	public PresentationDatabase matching(String text) {
		this.text = text;
		return this;
	}

	public PresentationDatabase using(PresentationManager manager) {
		this.manager = manager;
		return this;
	}

	/** The caller's search mode; the universal search's (1) is the only one. */
	public PresentationDatabase withMode(int mode) {
		return this;
	}

	/**
	 * Call using() and forEvent() first: while the manager is null, this throws a
	 * NullPointerException.
	 */
	public List<Presentation> list() {
		// Sorts by title ignoring case; SQLite's NOCASE folds only ASCII letters.
		return manager.find(new QueryParams().addEquals("appEventID", eventId).addLike("title", text).addLike("number", text)
				.setOrderBy("title COLLATE NOCASE"));
	}
}
