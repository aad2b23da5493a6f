package com.velnevio.mydefaultpname.booths;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.base.BaseDao;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The event's stored booths.
 */
public final class BoothController extends BaseDao<BoothData, String> {

	public BoothController(Context context, Conference conference) {
		super(context);
	}

	@Override
	protected Dao getDao() {
		return getHelper().getDaoFor(BoothData.class);
	}

	@Override
	protected String getIdColumnName() {
		return "boothID";
	}

	/** The booths that meet the conditions and whose columns contain the texts given for them, by company name. */
	public List<BoothData> search(QueryParams params, Map<String, String> contains) {
		try {
			QueryBuilder<BoothData, String> builder = getDao().queryBuilder();
			// boothID is the key and never null, so this matches every row and gives a Where to
			// add each condition with and().
			Where<BoothData, String> where = builder.where().isNotNull("boothID");
			for (Map.Entry<String, String> e : params.getEquals().entrySet()) {
				where.and().eq(e.getKey(), e.getValue());
			}
			for (Map.Entry<String, String> e : contains.entrySet()) {
				where.and().like(e.getKey(), "%" + e.getValue() + "%");
			}
			// NOCASE sorts names regardless of letter case.
			return builder.orderByRaw("companyName COLLATE NOCASE").query();
		} catch (SQLException e) {
			// A failed query is logged and shows as no booths.
			Crashlytics.logException(e);
			return Collections.emptyList();
		}
	}

	/** The products of the booths that meet the conditions (each booth's are comma separated), each once, in order. */
	public List<String> query(QueryParams params, Comparator<String> order) {
		// The comparator also decides duplicates, e.g. "Drugs, Devices" and "Devices" give Devices
		// and Drugs once each.
		Set<String> products = new TreeSet<String>(order);
		for (String list : findValues("companyProducts", params)) {
			for (String product : list.split(",")) {
				// Trimmed so the space after each comma isn't part of the name.
				products.add(product.trim());
			}
		}
		return new ArrayList<String>(products);
	}
}
