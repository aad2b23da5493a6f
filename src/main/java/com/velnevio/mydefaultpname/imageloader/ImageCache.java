package com.velnevio.mydefaultpname.imageloader;

import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;

/**
 * Where a loaded image is kept.
 */
public final class ImageCache {

	private ImageCache() {
	}

	public static File getCachedFile(String uri) {
		return ImageCacheCleaner.getCachedFile(uri);
	}

	/** The image in memory or its file on disk; null when it is not cached. */
	public static Object find(String uri) {
		com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		return MemoryCacheUtils.findCachedBitmapsForImageUri(uri, loader.getMemoryCache()).isEmpty() ? getCachedFile(uri) : uri;
	}

	/** The home tiles' name for {@link #find(String)}. */
	public static Object get(String uri) {
		return find(uri);
	}
}
