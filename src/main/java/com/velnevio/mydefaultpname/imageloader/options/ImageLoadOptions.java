package com.velnevio.mydefaultpname.imageloader.options;

import android.graphics.Bitmap;
import android.view.View;

import com.velnevio.mydefaultpname.imageloader.ImageLoadListener;
import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Shows an image's view once the image has loaded, and hides it when the image can't be had.
 */
public class ImageLoadOptions implements ImageLoadListener {

	@Override
	public void onLoadingStarted(View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		view.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		view.setVisibility(View.VISIBLE);
	}
}
