package com.velnevio.mydefaultpname;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.velnevio.mydefaultpname.actionbar.title.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.imageloader.DisplayOptions;
import com.velnevio.mydefaultpname.imageloader.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.imageloader.ImageCacheCleaner;
import com.velnevio.mydefaultpname.imageloader.ImageLoadListener;
import com.velnevio.primraer2016.R;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * The Class SingleImageActivity displays a single full size image.
 */
public class SingleImageActivity extends BaseActivity {
	
	/** The image. */
	@Bind(R.id.image_iv) ImageView image;
	
	/** The progress bar. */
	@Bind(R.id.progress_bar) ProgressBar progressBar;
	
	/** The image uri. */
	private String imageUri;
	
	/** The thumbnail options. */
	DisplayOptions thumbnailOptions = null;
	
	/** The image listener. */
	private ImageLoadListener imageListener = null;
	
	/** The thumbnail listener. */
	ImageLoadListener thumbnailListener = null;
	
	/** The full options. */
	private DisplayOptions fullOptions = null;
	
	/**
	 * Lets the load listeners load an image into this activity's views.
	 */
	static void loadImageFor(SingleImageActivity activity, ImageView iv, String uri, ImageLoadListener listener, DisplayOptions options) {
		// Package-level entry point so load listeners in this package can reach the private
		// loadImage.
		activity.loadImage(iv, uri, listener, options);
	}
	
	/**
	 * Gets the single image intent.
	 *
	 * @param context the context
	 * @param imageURL the image url
	 * @return the single image intent
	 */
	public static Intent createIntent(Context context, String imageURL) {
		// The "uriExtra" key must match the one read in onCreate; with no extra the URI is null.
		Intent i = new Intent(context, SingleImageActivity.class);
		i.putExtra("uriExtra", imageURL);
		return i;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before the layout is set and the full image is requested.
		ImageCacheCleaner.clean();
		setContentLayout(R.layout.single_image);
		imageUri = getIntent().getStringExtra("uriExtra");
		// The full image is neither memory- nor disk-cached and is not scaled
		// (ImageScaleType.NONE), so each opening fetches it again at original size.
		fullOptions = new DisplayOptionsBuilder()
							.cacheInMemory(false)
							.cacheOnDisk(false)
							.imageScaleType(ImageScaleType.NONE)
							.build();
		// Thumbnail options and thumbnailListener are package-visible and are not used by this
		// class's own loads; they apply EXIF orientation.
		thumbnailOptions = new DisplayOptionsBuilder()
								.cacheInMemory(false)
								.considerExifParams()
								.build();
		thumbnailListener = new PhotoLoadListener(this);
		imageListener = new SingleImageLoadingListener(this);
		loadImage(image, imageUri, imageListener, fullOptions);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The tag must be null or a PhotoViewAttacher; any other tag makes this cast throw.
		if (image.getTag() != null) {
			PhotoViewAttacher targetAttacher = (PhotoViewAttacher) image.getTag();
	    	targetAttacher.cleanup();
		}
	}

	@Override
	protected final void updateTitle() {
		// Replaces the action bar with a custom-view one instead of setting a title text.
		actionBar = ActionBarFactory.create(ActionBar.DISPLAY_SHOW_CUSTOM, getConference());
	}
	
	/**
	 * Load image to an image view.
	 *
	 * @param iv the imageview
	 * @param uri the url
	 * @param listener the ImageLoadListener
	 * @param options the DisplayOptions
	 */
	private void loadImage(ImageView iv, String uri, ImageLoadListener listener, DisplayOptions options) {
		imageLoader.displayImage(iv, uri, options, listener);
	}
}
