package com.velnevio.mydefaultpname.imageloader;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * How an image is loaded and cached.
 */
public final class DisplayOptions2 {

	final DisplayImageOptions options;

	DisplayOptions2(DisplayImageOptions options) {
		this.options = options;
	}
}
