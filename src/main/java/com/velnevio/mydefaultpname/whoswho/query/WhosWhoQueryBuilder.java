package com.velnevio.mydefaultpname.whoswho.query;

import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.interfaces.ListSource;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.whoswho.WhoData;
import com.velnevio.mydefaultpname.whoswho.WhosWhoManager;

import java.util.List;

/**
 * The event's who's who entries by last name, all or those that match a search.
 */
public final class WhosWhoQueryBuilder {

	private String searchText;
	private String eventId;
	private WhosWhoManager dataSource;

	public WhosWhoQueryBuilder matching(String searchText) {
		this.searchText = searchText;
		return this;
	}

	public WhosWhoQueryBuilder forEvent(String eventId) {
		this.eventId = eventId;
		return this;
	}

	public WhosWhoQueryBuilder using(WhosWhoManager dataSource) {
		this.dataSource = dataSource;
		return this;
	}

	public ListSource<WhoData> build() {
		// SQLite sorts by last name, ignoring case.
		final QueryParams params = new QueryParams().addEquals("appEventID", eventId).setOrderBy("lastName COLLATE NOCASE");
		if (StringUtils.isNotEmpty(searchText)) {
			for (String column : new String[] { "firstName", "lastName", "position", "organization" }) {
				// Each of the four columns gets a like condition on the search text.
				params.addLike(column, searchText);
			}
		}
		return new ListSource<WhoData>() {
			@Override
			public List<WhoData> list() {
				// The query runs on every call to list(), so rows stored later appear. using()
				// must have been called first.
				return dataSource.find(params);
			}
		};
	}
}
