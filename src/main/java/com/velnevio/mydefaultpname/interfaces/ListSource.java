package com.velnevio.mydefaultpname.interfaces;

import java.util.List;

/**
 * A query that lists the rows it matches.
 */
public interface ListSource<T> {

	List<T> list();
}
