/*
 * Tracks each slide image as the slide downloader fetches it. A failure logs the URI and deletes
 * its cached file. If the download is not yet complete, it also marks the slide failed, either
 * ends for lack of Wi‑Fi or shows a failure toast, and finishes the screen. Each success before
 * the last one updates the thumbnail and the progress text. The last success completes the
 * download and opens the slide show for the same presentation.
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.velnevio.mydefaultpname.imageloader.ImageCacheCleaner;
import com.velnevio.mydefaultpname.imageloader.ImageLoadListener;
import com.velnevio.mydefaultpname.network.NetworkUtils;
import com.velnevio.mydefaultpname.reporting.ReportingLogger;
import com.nostra13.universalimageloader.core.assist.FailReason;

import java.io.File;

final class SlideDownloadListener implements ImageLoadListener {

	final SlideDownloader downloader;
	
	SlideDownloadListener(SlideDownloader downloader) {
		this.downloader = downloader;
	}

	@Override
	public void onLoadingStarted(View imageView) {
		
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		ReportingLogger.log("Image failed to load: " + imageUri);
		File cachedImage = ImageCacheCleaner.getCachedFile(imageUri);
		if(cachedImage != null) {
			cachedImage.delete();
		}
		// Once the download has completed, a later failure only logs the URI and clears the cache.
		if(!downloader.downloadComplete) {
			downloader.onSlideFailed();

			// Wi‑Fi-only settings without a Wi‑Fi connection take the no-Wi‑Fi exit instead of the
			// toast. The toast is posted to the UI thread because load callbacks may run
			// elsewhere.
			if ((downloader.getSettings().isWifiOnly() && !NetworkUtils.isWifiConnected(downloader))) {
				downloader.finishWithoutWifi();
			} else {
				downloader.runOnUiThread(new DownloadFailureToast(this));
			}
			
			//Presentation did not download, leave the activity
			downloader.finish();
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if(!downloader.finishing) {
			// The counter advances only on non-final successes. So the success that arrives when
			// currentSlide already equals slidesCount is treated as the last one. The slide show
			// opens only if completeDownload returns true.
			if(downloader.currentSlide == downloader.slidesCount) {
				if(downloader.completeDownload()) {
					Intent intent = new Intent(downloader, SlideShowActivity.class);
					intent.putExtra("presentationID", downloader.presentation.getId());
					intent.putExtra("updatedSlides", downloader.updatedSlides);
					intent.putExtra("optionExtra", downloader.getIntent().getIntExtra("optionExtra", 0));
					downloader.startActivity(intent);
					downloader.finish();
				}
			} else {
				downloader.thumbnailView.setImageBitmap(loadedImage);
				downloader.statusText.setText("Downloading slide " + (++downloader.currentSlide) + "/" + downloader.presentation.getSlidesCount(downloader.updatedSlides));
			}
		}
	}
}
