package com.velnevio.mydefaultpname.imageloader;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * How an image is loaded and cached.
 */
public final class DisplayOptions {

	/**
	 * Package-private, so only this package reads the library's options.
	 */
	final DisplayImageOptions options;

	DisplayOptions(DisplayImageOptions options) {
		this.options = options;
	}
}
