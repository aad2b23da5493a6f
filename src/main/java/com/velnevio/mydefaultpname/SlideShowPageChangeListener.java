/*
 * Reacts to a page change in the slide show pager. It shows the selected slide, swaps in that
 * slide's audio if it has any, then reports the slide just left.
 */
package com.velnevio.mydefaultpname;

import android.support.v4.view.ViewPager;

final class SlideShowPageChangeListener implements ViewPager.OnPageChangeListener {
	final SlideShowActivity activity;
	SlideShowPageChangeListener(SlideShowActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPageScrollStateChanged(int state) { }
	
	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) { }
	
	@Override
	public final void onPageSelected(int position) {
		// The previous slide number is read before showSlide is called, so onSlideLeft receives
		// the slide being left.
		int previousPosition = activity.currentSlide;
		// Pager positions count from zero, while slides and the audio map count from one, so page
		// 0 is slide 1.
		activity.showSlide(position + 1);

		if (activity.slideAudio.get(position + 1) != null) {
			activity.stopAudio();
			activity.loadAudio(activity.slideAudio.get(position + 1).getAudioUrl(), activity.slideAudio.get(position + 1).getAudioId(), false);
			activity.addAudioToAutostart(position + 1);
			activity.updateAudioControls();
		}
		
		activity.onSlideLeft(previousPosition);
	}
}
