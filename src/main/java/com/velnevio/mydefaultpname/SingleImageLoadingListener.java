/*
 * Drives the single-image screen while its image loads. At the start it hides the image and shows
 * the progress bar. On success it attaches pinch-zoom through PhotoViewAttacher. On failure it
 * either retries or reports an error.
 */
package com.velnevio.mydefaultpname;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.imageloader.ImageLoadListener;
import com.velnevio.mydefaultpname.utils.ToastUtils;
import com.velnevio.primraer2016.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.FailReason.FailType;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Listener to update when images have been loaded.
 *
 */
final class SingleImageLoadingListener implements ImageLoadListener {
	
	final SingleImageActivity activity;

	SingleImageLoadingListener(SingleImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(View view) {
		activity.image.setVisibility(View.INVISIBLE);
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		// A failure with no type is ignored, which leaves the progress bar showing. An
		// out-of-memory failure reloads the same URI with the thumbnail listener and thumbnail
		// options. Any other failure hides the progress bar and shows a downloading-error toast.
		if(failReason.getType() != null) {
			if(failReason.getType() == FailType.OUT_OF_MEMORY) {
				SingleImageActivity.loadImageFor(activity, (ImageView) view, imageUri, activity.thumbnailListener, activity.thumbnailOptions);
			} else {
				activity.progressBar.setVisibility(View.GONE);
				ToastUtils.show(activity, activity.getString(R.string.downloading_error));
			}
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		ImageView imageView = (ImageView) view;
		PhotoViewAttacher attacher = new PhotoViewAttacher(imageView);
        attacher.update();
        // The attacher is stored in the view's tag so it stays tied to the image view it zooms.
        view.setTag(attacher);
        activity.image.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);
		
	}

}
