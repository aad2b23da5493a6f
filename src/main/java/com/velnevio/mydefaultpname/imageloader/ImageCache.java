package com.velnevio.mydefaultpname.imageloader;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.List;

/**
 * Where a loaded image is kept.
 */
public final class ImageCache {

	private ImageCache() {
	}

	/** The image in memory or its file on disk; null when it is not cached. */
	public static Object find(String uri) {
		com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		// Memory is searched first.
		List<Bitmap> images = MemoryCacheUtils.findCachedBitmapsForImageUri(uri, loader.getMemoryCache());
		// The result is a Bitmap, a File or null, so callers must test its type. When several
		// bitmaps are cached for the uri, the first one found is used.
		return images.isEmpty() ? ImageCacheCleaner.getCachedFile(uri) : images.get(0);
	}
}
