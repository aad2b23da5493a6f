package com.velnevio.mydefaultpname;

import android.graphics.drawable.Drawable;
import android.support.v4.b.a.a;

final class SlideBitmapUpdater implements Runnable {
	final SlideShowActivity activity;
	SlideBitmapUpdater(SlideShowActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		activity.startAudioPlayback();
		
		activity.audioButton.setImageBitmap(activity.pauseBitmap);
		Drawable wrapped = a.f(activity.audioButton.getDrawable());
		a.a(wrapped.mutate(), activity.getIconColor());
	}
}
