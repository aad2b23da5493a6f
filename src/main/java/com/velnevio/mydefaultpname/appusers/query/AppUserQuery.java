package com.velnevio.mydefaultpname.appusers.query;

import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.interfaces.ListSource;

import java.util.List;

/**
 * The builder's event's app users with shareStatus "1", the search text added as a LIKE on each of
 * six columns, sorted by last name without regard to case.
 */
public final class AppUserQuery implements ListSource<AppUser> {

	private final AppUserQueryBuilder builder;

	public AppUserQuery(AppUserQueryBuilder builder) {
		this.builder = builder;
	}

	@Override
	public List<AppUser> list() {
		QueryParams params = new QueryParams().addEquals("appEventID", builder.eventId).addEquals("shareStatus", "1");
		for (String column : new String[] { "firstName", "lastName", "organization", "city", "state", "country" }) {
			params.addLike(column, builder.searchText);
		}
		return builder.dataSource.getUsers(params.setOrderBy("lastName COLLATE NOCASE"));
	}
}
