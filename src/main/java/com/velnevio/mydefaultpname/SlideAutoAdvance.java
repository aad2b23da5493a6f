/*
 * Runs when a slide's audio finishes. It resets the audio button to a tinted play icon and, if
 * auto-play is on and the config does not skip it, advances to the next slide.
 */
package com.velnevio.mydefaultpname;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

import com.velnevio.mydefaultpname.presentations.audio.SlideAudio;
import com.velnevio.mydefaultpname.utils.StringUtils;

final class SlideAutoAdvance implements Runnable {

	final SlideShowActivity activity;
	final SlideAudio slide;
	SlideAutoAdvance(SlideShowActivity activity, SlideAudio slide) {
		this.activity = activity;
		this.slide = slide;
	}
	
	/**
	 * currentSlide counts from one, while slide indexes count from zero. For example, audio with
	 * index 2 only acts while slide 3 is showing.
	 */
	@Override
	public final void run() {
		// Only react when the finished audio belongs to the slide currently shown
		if(slide.getSlideIndex() == activity.currentSlide - 1) {
			activity.audioButton.setImageBitmap(activity.playBitmap);
			Drawable wrapped = DrawableCompat.wrap(activity.audioButton.getDrawable());
			// Mutating the wrapped drawable keeps the tint from spreading to other drawables that
			// share its state.
			DrawableCompat.setTint(wrapped.mutate(), activity.getIconColor());
			if(activity.autoPlayAudio && !StringUtils.isTrue(activity.getConfig().getSkipAudioAutoPlay())) {
				activity.showSlide(activity.currentSlide + 1);
			}
		}
	}
}
