/*
 * Image-load callbacks for the single-image screen. While loading, the image is hidden and the
 * progress bar shown. On failure the bar is hidden and an error toast appears. On success the
 * image is made zoomable and revealed.
 */
package com.velnevio.mydefaultpname;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.imageloader.ImageLoadListener;
import com.velnevio.mydefaultpname.utils.ToastUtils;
import com.velnevio.primraer2016.R;
import com.nostra13.universalimageloader.core.assist.FailReason;

import uk.co.senab.photoview.PhotoViewAttacher;

final class PhotoLoadListener implements ImageLoadListener {
    final SingleImageActivity activity;

    public final void onLoadingStarted(View view) {
        activity.image.setVisibility(View.INVISIBLE);
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // On failure the image stays invisible; only the progress bar is hidden.
        activity.progressBar.setVisibility(View.GONE);
        ToastUtils.show(activity, activity.getString(R.string.downloading_error));
    }

    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // The loaded view is cast to ImageView and wrapped in a PhotoViewAttacher for zoom and
        // pan. update refreshes it for the new bitmap, and the attacher is kept as the view's tag.
        PhotoViewAttacher attacher = new PhotoViewAttacher((ImageView)view);
        attacher.update();
        view.setTag(attacher);
        activity.image.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);
    }

    PhotoLoadListener(SingleImageActivity activity) {
        super();

        this.activity = activity;
    }
}
