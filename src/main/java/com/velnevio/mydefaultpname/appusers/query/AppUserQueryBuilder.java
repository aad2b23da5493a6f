package com.velnevio.mydefaultpname.appusers.query;

import com.velnevio.mydefaultpname.appusers.AppUserDao;

/**
 * The app users that share their details and match a search.
 */
public final class AppUserQueryBuilder {

	/**
	 * Package-private so AppUserQuery reads them directly; each stays null until its setter is
	 * called.
	 */
	String searchText;
	String eventId;
	AppUserDao dataSource;

	public AppUserQueryBuilder matching(String searchText) {
		this.searchText = searchText;
		return this;
	}

	public AppUserQueryBuilder forEvent(String eventId) {
		this.eventId = eventId;
		return this;
	}

	public AppUserQueryBuilder using(AppUserDao dataSource) {
		this.dataSource = dataSource;
		return this;
	}
}
