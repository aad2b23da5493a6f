package com.velnevio.mydefaultpname.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.remote.http.NetworkClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * The app's images, through Universal Image Loader. Its downloads open their URLs through {@link NetworkClient}.
 */
public final class ImageLoader {

	/**
	 * Read and replaced only inside the synchronized getInstance.
	 */
	private static ImageLoader instance = null;

	/**
	 * The library's single loader: every instance of this class drives the same one.
	 */
	private final com.nostra13.universalimageloader.core.ImageLoader loader =
			com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	private final Context context;

	private ImageLoader(Context context) {
		this.context = context;
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.imageDownloader(new Downloader(context))
				.defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build())
				.build();
		// The old loader is destroyed first, so the new configuration takes effect instead of the
		// one already in place.
		if (loader.isInited()) {
			loader.destroy();
		}
		loader.init(config);
	}

	public static synchronized ImageLoader getInstance(Context context) {
		// The application context, so the singleton never holds on to an activity.
		Context app = context.getApplicationContext();
		// Compared by identity: a different application context gets a freshly configured loader.
		if (instance == null || instance.context != app) {
			instance = new ImageLoader(app);
		}
		return instance;
	}

	public void displayImage(ImageView view, String uri) {
		loader.displayImage(uri, view);
	}

	public void displayImage(ImageView view, String uri, DisplayOptions options) {
		loader.displayImage(uri, view, options.options);
	}

	/**
	 * The listener must not be null here. Only loadImage accepts a null listener.
	 */
	public void displayImage(ImageView view, String uri, ImageLoadListener listener) {
		loader.displayImage(uri, view, wrap(listener));
	}

	public void displayImage(ImageView view, String uri, DisplayOptions options, ImageLoadListener listener) {
		loader.displayImage(uri, view, options.options, wrap(listener));
	}

	public void loadImage(String uri, DisplayOptions options, ImageLoadListener listener) {
		loader.loadImage(uri, options.options, listener == null ? null : wrap(listener));
	}

	// the slide downloads
	public void stop() {
		loader.stop();
	}

	/** Loads the image on the calling thread; null when it could not be had. */
	public Bitmap loadImageSync(String uri, DisplayOptions options) {
		return loader.loadImageSync(uri, options.options);
	}

	public void cancelDisplayTask(ImageView view) {
		loader.cancelDisplayTask(view);
	}

	/** Lists pause their image loads while flung. */
	public AbsListView.OnScrollListener getListScrollListener() {
		// Pauses loading while a list is flung, not while it is dragged.
		return new PauseOnScrollListener(loader, false, true);
	}

	public RecyclerView.OnScrollListener getRecyclerScrollListener() {
		return new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView view, int state) {
				// Loading pauses only while the list settles after a fling. Dragging or going idle
				// resumes it.
				if (state == RecyclerView.SCROLL_STATE_SETTLING) {
					loader.pause();
				} else {
					loader.resume();
				}
			}
		};
	}

	private static SimpleImageLoadingListener wrap(final ImageLoadListener listener) {
		return new SimpleImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				listener.onLoadingStarted(view);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				listener.onLoadingFailed(imageUri, view, failReason);
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				listener.onLoadingComplete(imageUri, view, loadedImage);
			}
		};
	}

	private static final class Downloader extends BaseImageDownloader {

		Downloader(Context context) {
			super(context);
		}

		@Override
		protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
			// Characters outside ALLOWED_URI_CHARS are escaped, for example a space becomes %20.
			// Because '%' is allowed, escapes already in the URL are left alone.
			return NetworkClient.open(Uri.encode(url, ALLOWED_URI_CHARS));
		}
	}
}
