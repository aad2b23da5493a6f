/*
 * Shows a long toast saying the presentation could not be downloaded, using the slide downloader
 * as the context.
 */
package com.velnevio.mydefaultpname;

import android.widget.Toast;

final class DownloadFailureToast implements Runnable {
	final SlideDownloadListener owner;
	DownloadFailureToast(SlideDownloadListener owner) {
		this.owner = owner;
	}
	@Override
	public final void run() {
		Toast.makeText(owner.downloader, "Presentation was unable to be downloaded.", Toast.LENGTH_LONG).show();
	}
}
