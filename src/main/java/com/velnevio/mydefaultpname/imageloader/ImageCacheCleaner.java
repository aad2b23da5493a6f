package com.velnevio.mydefaultpname.imageloader;

import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;

/**
 * Memory and disk caches of the shared Universal Image Loader.
 */
public final class ImageCacheCleaner {

	private ImageCacheCleaner() {
	}

	/** Frees the memory that cached images hold, before a large image is loaded. */
	public static void clean() {
		// Only memory is cleared; files on disk stay, so images can still come back without a
		// download.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
	}

	/** The image's file in the disk cache, or null when it is not cached. */
	public static File getCachedFile(String uri) {
		return DiskCacheUtils.findInCache(uri, com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache());
	}
}
