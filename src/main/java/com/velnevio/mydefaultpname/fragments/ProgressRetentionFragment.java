package com.velnevio.mydefaultpname.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Keeps a sponsor page's ticks running while its screen is made anew on a rotation.
 */
public final class ProgressRetentionFragment extends Fragment {

	private Observable<Long> tickObservable;
	/**
	 * A BehaviorSubject hands its last tick to a new subscriber, so a screen that is made anew
	 * shows the current progress at once.
	 */
	private BehaviorSubject<Long> tickSubject;

	public static ProgressRetentionFragment newInstance() {
		return new ProgressRetentionFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this instance, and its fields, across configuration changes so the ticks go on;
		// they do not survive the process ending.
		setRetainInstance(true);
	}

	/** Forgets the page's ticks. */
	public void reset() {
		// The next page then starts ticks of its own.
		tickObservable = null;
		tickSubject = null;
	}

	public Observable<Long> getTickObservable() {
		return tickObservable;
	}

	public void setTickObservable(Observable<Long> tickObservable) {
		this.tickObservable = tickObservable;
	}

	public BehaviorSubject<Long> getTickSubject() {
		return tickSubject;
	}

	public void setTickSubject(BehaviorSubject<Long> tickSubject) {
		this.tickSubject = tickSubject;
	}
}
