package com.velnevio.mydefaultpname.database;

/**
 * The conditions of the home screen's grid query (home.HomeScreenGridDao.find), which gives one grid.
 */
public final class SearchParameters extends QueryParams {
}
