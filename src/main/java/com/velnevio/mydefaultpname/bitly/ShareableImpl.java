package com.velnevio.mydefaultpname.bitly;

/**
 * Base of the items that the share screen shares.
 */
public abstract class ShareableImpl implements Shareable {

	private static final long serialVersionUID = 1L;
}
