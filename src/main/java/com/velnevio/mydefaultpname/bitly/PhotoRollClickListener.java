package com.velnevio.mydefaultpname.bitly;

import android.view.View;

import com.velnevio.mydefaultpname.utils.ToastUtils;
import com.velnevio.primraer2016.R;

/**
 * OnClickListener for the "photo roll" button on a ShareableActivity. Starts a
 * background task for the share file, or shows a message if there is no image.
 *
 */
final class PhotoRollClickListener implements View.OnClickListener {
	
	/**
	 * Default constructor.
	 * 
	 * @param activity
	 *            The Activity that the button is being used on.
	 */
	PhotoRollClickListener(ShareableActivity activity) {
		super();
		shareActivity = activity;
	}

	final ShareableActivity shareActivity;

	@Override
	public void onClick(View v) {
		// A share file must exist before the copy is started. Otherwise only a message is shown.
		if(shareActivity.shareable.getShareFile() != null) {
			// The copy runs on a new thread to keep file work off the click handler. Every tap
			// starts another thread.
			new Thread(new ShareFileTask(this)).start();
		} else {
			ToastUtils.show(shareActivity, shareActivity.getString(R.string.image_unavailable));
		}
	}	
}
