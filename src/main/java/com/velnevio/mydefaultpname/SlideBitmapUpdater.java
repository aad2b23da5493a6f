/*
 * Starts audio playback for the slide show and switches the audio button to a pause icon, tinted
 * with the activity's icon colour.
 */
package com.velnevio.mydefaultpname;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

final class SlideBitmapUpdater implements Runnable {
	final SlideShowActivity activity;
	SlideBitmapUpdater(SlideShowActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		activity.startAudioPlayback();
		
		activity.audioButton.setImageBitmap(activity.pauseBitmap);
		Drawable wrapped = DrawableCompat.wrap(activity.audioButton.getDrawable());
		DrawableCompat.setTint(wrapped.mutate(), activity.getIconColor());
	}
}
