package com.velnevio.mydefaultpname.interfaces;

/**
 * An item that has slide or poster thumbnails.
 */
public interface ThumbnailProvider {

	String getThumbnailURL(String number);
}
