package com.velnevio.mydefaultpname.database.dataproviders.provider;

import android.content.Context;

import com.velnevio.mydefaultpname.database.dao.base.BaseDao;

/**
 * The tile repositories' name for {@link BaseDao}; the second argument is not used.
 */
public abstract class BaseProvider<T, ID> extends BaseDao<T, ID> {

	public BaseProvider(Context context, Object unused) {
		super(context);
	}
}
