/*
 * Runnable that shows the image-saved toast on the share activity, reached through the task's
 * click listener, and then finishes that activity to close the popup.
 */
package com.velnevio.mydefaultpname.bitly;

import com.velnevio.mydefaultpname.utils.ToastUtils;
import com.velnevio.primraer2016.R;

final class SaveSuccessRunnable implements Runnable {
	
	SaveSuccessRunnable(ShareFileTask shareFileTask) {
		shareTask = shareFileTask;
	}

	final ShareFileTask shareTask;
	
	@Override
	public void run() {
		ToastUtils.show(shareTask.clickListener.shareActivity, shareTask.clickListener.shareActivity.getString(R.string.image_saved));
		shareTask.clickListener.shareActivity.finish();
	}
	
}
