package com.velnevio.mydefaultpname.posters.speakers.query;

import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerManager;

/**
 * The event's poster presenters whose name holds a text (SpeakerQuery).
 */
public final class SpeakerQueryBuilder {

	/**
	 * Read by SpeakerQuery only when list() runs; each setter returns this for chaining, and an
	 * unset field stays null.
	 */
	String eventId;
	String searchText;
	PosterSpeakerManager dataSource;

	public SpeakerQueryBuilder forEvent(String eventId) {
		this.eventId = eventId;
		return this;
	}

	public SpeakerQueryBuilder matching(String searchText) {
		this.searchText = searchText;
		return this;
	}

	public SpeakerQueryBuilder using(PosterSpeakerManager dataSource) {
		this.dataSource = dataSource;
		return this;
	}
}
