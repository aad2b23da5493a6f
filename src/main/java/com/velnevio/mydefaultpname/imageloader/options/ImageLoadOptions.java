package com.velnevio.mydefaultpname.imageloader.options;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.velnevio.mydefaultpname.imageloader.ImageLoadListener;
import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Shows an image's view once the image has loaded, and hides it when the image can't be had; a progress bar, when
 * given, shows while the image loads.
 */
public class ImageLoadOptions implements ImageLoadListener {

	/**
	 * Optional. Without a progress bar only the image's view changes.
	 */
	private ProgressBar progressBar = null;

	public ImageLoadOptions() {
	}

	public ImageLoadOptions(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	private void showProgress(boolean loading) {
		if (progressBar != null) {
			progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onLoadingStarted(View view) {
		showProgress(true);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// A failed image hides its view entirely, so the layout closes up around it.
		view.setVisibility(View.GONE);
		showProgress(false);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A view that an earlier failure hid becomes visible again when it is reused for an image
		// that loads.
		view.setVisibility(View.VISIBLE);
		showProgress(false);
	}
}
