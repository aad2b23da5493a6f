package com.velnevio.mydefaultpname.imageloader;

import android.graphics.Bitmap;

import com.velnevio.mydefaultpname.EventScribeApplication;

/**
 * The app's image loader, and images loaded at once; there is one of it.
 */
public final class ImageLoaderProvider {

	private static final ImageLoaderProvider instance = new ImageLoaderProvider();

	/**
	 * The type is ignored: there is one provider for every caller.
	 */
	public static ImageLoaderProvider getInstance(int type) {
		return instance;
	}

	/** The image at the uri (file, content or web), or null. */
	public Bitmap loadBitmap(String uri) {
		// Called for its side effect: it makes sure the library is set up with this app's
		// configuration before the direct load below.
		ImageLoader.getInstance(EventScribeApplication.getInstance());
		// Uses the configuration's default options, so the result is cached in memory and on disk.
		return com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImageSync(uri);
	}

	/** The app's image loader, for the home tiles. */
	public static ImageLoader getImageLoader(int type) {
		return ImageLoader.getInstance(EventScribeApplication.getInstance());
	}
}
