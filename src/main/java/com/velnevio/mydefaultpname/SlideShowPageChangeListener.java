package com.velnevio.mydefaultpname;

import android.support.v4.view.dl;

final class SlideShowPageChangeListener implements dl {
	final SlideShowActivity activity;
	SlideShowPageChangeListener(SlideShowActivity activity) {
		this.activity = activity;
	}
	@Override
	public void b(int arg0) { }
	
	@Override
	public void a(int position, float offset) { }
	
	@Override
	public final void a(int position) {
		int previousPosition = activity.currentSlide;
		activity.showSlide(position + 1);

		if (activity.slideAudio.get(position + 1) != null) {
			activity.stopAudio();
			activity.loadAudio(activity.slideAudio.get(position + 1).getAudioUrl(), activity.slideAudio.get(position + 1).getAudioId(), false);
			activity.addAudioToAutostartArrayList(position + 1);
			activity.updateAudioControls();
		}
		
		activity.onSlideLeft(previousPosition);
	}
}
