package com.velnevio.mydefaultpname.imageloader;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Image-load callbacks in the app's own form. The start callback carries no uri.
 */
public interface ImageLoadListener {

	void onLoadingStarted(View view);

	void onLoadingFailed(String imageUri, View view, FailReason failReason);

	void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);
}
