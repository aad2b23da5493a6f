/*
 * Runnable that shows the copy-image error toast on the share activity, reached through the task's
 * click listener, and then finishes that activity.
 */
package com.velnevio.mydefaultpname.bitly;

import com.velnevio.mydefaultpname.utils.ToastUtils;
import com.velnevio.primraer2016.R;

final class CopyErrorRunnable implements Runnable {
	
	CopyErrorRunnable(ShareFileTask shareFileTask) {
		shareTask = shareFileTask;
	}

	final ShareFileTask shareTask;
	
	@Override
	public void run() {
		ToastUtils.show(shareTask.clickListener.shareActivity, shareTask.clickListener.shareActivity.getString(R.string.copy_image_error));
		shareTask.clickListener.shareActivity.finish();
	}
	
}
