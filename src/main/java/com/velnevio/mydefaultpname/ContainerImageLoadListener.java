/*
 * Image load listener used while the container preloads its images. It reacts only to failures,
 * deleting the cached file for the failed URI so the next load fetches it again; start and
 * completion do nothing.
 */
package com.velnevio.mydefaultpname;

import android.graphics.Bitmap;
import android.view.View;

import com.velnevio.mydefaultpname.imageloader.ImageCacheCleaner;
import com.velnevio.mydefaultpname.imageloader.ImageLoadListener;
import com.nostra13.universalimageloader.core.assist.FailReason;

import java.io.File;

final class ContainerImageLoadListener implements ImageLoadListener {
	final ContainerLoadActivity activity;
	ContainerImageLoadListener(ContainerLoadActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onLoadingStarted(View view) {
	}
    @Override
    public void onLoadingFailed(String imageUri, View view,
            FailReason failReason) {
    	// getCachedFile can return null, and in that case there is nothing to delete.
    	File file = ImageCacheCleaner.getCachedFile(imageUri);
    	if(file!=null) {
    		file.delete();
    	}
    }
    @Override
    public void onLoadingComplete(String imageUri, View view,
            Bitmap loadedImage) {
    	
    }
}
