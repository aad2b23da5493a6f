package com.velnevio.mydefaultpname.bitly;

import java.io.IOException;

/**
 * Saves the share file to the photo roll in the background, then tells the user on the popup.
 */
final class ShareFileTask implements Runnable {

	ShareFileTask(PhotoRollClickListener listener) {
		clickListener = listener;
	}

	final PhotoRollClickListener clickListener;

	@Override
	public void run() {
		ShareableActivity activity = clickListener.shareActivity;
		try {
			// The copy is blocking file work, done off the main thread.
			ShareableActivity.saveToPictures(activity, activity.shareable.getShareFile());
			// The popup's messages must be shown on the main thread.
			activity.runOnUiThread(new SaveSuccessRunnable(this));
		} catch (IOException e) {
			// Only an IOException shows the copy error.
			activity.runOnUiThread(new CopyErrorRunnable(this));
		}
	}
}
