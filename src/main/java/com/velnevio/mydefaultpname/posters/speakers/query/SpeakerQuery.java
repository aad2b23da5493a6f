package com.velnevio.mydefaultpname.posters.speakers.query;

import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SpeakerQuery {

	private final SpeakerQueryBuilder builder;

	public SpeakerQuery(SpeakerQueryBuilder builder) {
		this.builder = builder;
	}

	/** Each presenter once, though the feed has a row for each of their posters. */
	public List<PosterSpeakerData> list() {
		// LinkedHashMap keeps the query's last-name order, and putIfAbsent keeps the first row
		// found for each presenterId.
		Map<String, PosterSpeakerData> speakers = new LinkedHashMap<String, PosterSpeakerData>();
		for (PosterSpeakerData speaker : builder.dataSource.find(new QueryParams().addEquals("appEventID", builder.eventId)
				.addLike("firstName", builder.searchText).addLike("lastName", builder.searchText).setOrderBy("lastName COLLATE NOCASE"))) {
			// A null presenterId counts as one key, so all such rows collapse to one.
			speakers.putIfAbsent(speaker.getPresenterId(), speaker);
		}
		return new ArrayList<PosterSpeakerData>(speakers.values());
	}
}
