package com.velnevio.mydefaultpname.db;

import com.velnevio.mydefaultpname.database.QueryParams;

/**
 * The conditions of the home screen's grid query (home.HomeScreenGridDao.find), which gives one grid.
 */
public final class SearchParameters extends QueryParams {
}
