/*
 * Shows a long "Slide was not downloaded" toast, using the slide show pager adapter's context.
 */
package com.velnevio.mydefaultpname;

import android.widget.Toast;

import com.velnevio.mydefaultpname.SlideShowActivity.SimplePagerAdapter;

final class SlideNotDownloadedToast implements Runnable {
	final SimplePagerAdapter adapter;
	SlideNotDownloadedToast(SimplePagerAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	final public void run() {
		Toast.makeText(adapter.context, "Slide was not downloaded", Toast.LENGTH_LONG).show();
	}
}
