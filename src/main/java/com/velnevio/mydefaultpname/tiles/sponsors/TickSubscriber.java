package com.velnevio.mydefaultpname.tiles.sponsors;

import rx.Subscriber;

/**
 * Moves the progress bar on each tick of a sponsor page, and goes on to the next page when the time is up.
 */
final class TickSubscriber extends Subscriber<Long> {

	private final SponsorScreenActivity activity;

	TickSubscriber(SponsorScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNext(Long tick) {
		// Progress is tick + 1, so a tick of 0 already shows one step.
		activity.progressBar.setProgress((int) (tick + 1));
	}

	@Override
	public void onCompleted() {
		// Runs once the ticks end, and moves on to the next page.
		SponsorScreenActivity.showNextWidget(activity);
	}

	@Override
	public void onError(Throwable e) {
	}
}
