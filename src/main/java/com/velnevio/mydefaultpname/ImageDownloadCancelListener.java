/*
 * Cancel handler for the image download progress dialog: it closes the progress display and, if a
 * download task exists, cancels it with cancel(true).
 */
package com.velnevio.mydefaultpname;

import android.content.DialogInterface;

final class ImageDownloadCancelListener implements DialogInterface.OnCancelListener {

	final ImageDownloaderActivity activity;
	
	ImageDownloadCancelListener(ImageDownloaderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog) {

		activity.closeProgress();
			
		if (activity.downloadTask != null) {
			activity.downloadTask.cancel(true);
		}
		
	}
	
}
