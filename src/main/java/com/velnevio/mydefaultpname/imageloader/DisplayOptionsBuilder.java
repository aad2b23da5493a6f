package com.velnevio.mydefaultpname.imageloader;

import android.os.Handler;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Builds DisplayOptions on top of Universal Image Loader's builder. Every setter returns this, so
 * calls can be chained.
 */
public final class DisplayOptionsBuilder {

	private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

	public DisplayOptionsBuilder cacheInMemory(boolean cache) {
		builder.cacheInMemory(cache);
		return this;
	}

	/** Keeps the image in the memory and disk caches. */
	public DisplayOptionsBuilder setCacheEnabled(boolean cache) {
		// Sets both caches in one call; the same flag goes to each.
		return cacheInMemory(cache).cacheOnDisk(cache);
	}

	public DisplayOptionsBuilder considerExifParams() {
		builder.considerExifParams(true);
		return this;
	}

	public DisplayOptionsBuilder resetViewBeforeLoading() {
		builder.resetViewBeforeLoading(true);
		return this;
	}

	public DisplayOptionsBuilder cacheOnDisk(boolean cache) {
		builder.cacheOnDisk(cache);
		return this;
	}

	public DisplayOptionsBuilder imageScaleType(ImageScaleType type) {
		builder.imageScaleType(type);
		return this;
	}

	public DisplayOptionsBuilder handler(Handler handler) {
		builder.handler(handler);
		return this;
	}

	/** The image loader's own defaults: images are kept on disk too. */
	public DisplayOptionsBuilder useDefaults() {
		// Sets disk caching only. Memory caching stays as it was last set.
		return cacheOnDisk(true);
	}

	/**
	 * Reflects only the settings made before this call.
	 */
	public DisplayOptions build() {
		return new DisplayOptions(builder.build());
	}
}
