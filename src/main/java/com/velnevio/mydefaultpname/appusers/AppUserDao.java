package com.velnevio.mydefaultpname.appusers;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.base.BaseDao;
import com.j256.ormlite.dao.Dao;

import java.util.List;

/**
 * The app users of one event.
 */
public final class AppUserDao extends BaseDao<AppUser, Integer> {

	private Dao<AppUser, Integer> dao = null;
	private final Conference conference;

	public AppUserDao(Context context, Conference conference) {
		super(context);
		this.conference = conference;
		// Fetched once per instance from the base class's helper; getDao hands it to the inherited
		// queries.
		dao = getHelper().getDaoFor(AppUser.class);
	}

	@Override
	protected final Dao getDao() {
		return dao;
	}

	// the app users' list, its filters and the attendee profile

	public AppUser queryFirst(QueryParams params) {
		return findFirst(params);
	}

	public List<AppUser> getUsers(QueryParams params) {
		return find(params);
	}

	/**
	 * The strings passed to findValues are stored column names, so renaming a column means
	 * changing them here too.
	 */
	public List<String> getCities(QueryParams params) {
		return findValues("city", params);
	}

	public List<String> getStates(QueryParams params) {
		return findValues("state", params);
	}

	public List<String> getCountries(QueryParams params) {
		return findValues("country", params);
	}

	public List<String> getOrganizations(QueryParams params) {
		return findValues("organization", params);
	}

	/** The event's app user of the account, or null. */
	public AppUser findByAccountId(String accountId) {
		// Matched on both event and account, so an account with app users in several events gets
		// only this event's row.
		return findFirst(new QueryParams().addEquals("appEventID", conference.getEventId()).addEquals("accountID", accountId));
	}
}
