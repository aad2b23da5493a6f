package com.velnevio.mydefaultpname.actionbar.fragments;

/** The screen that hosts an {@link AsyncFragment}: told as its network test runs. */
public interface NetworkTestListener {

	/**
	 * Called on the main thread before the test starts.
	 */
	void onNetworkTestStarted();

	/** Runs in the background: the test itself. */
	void onNetworkTestChecked();

	/**
	 * Called on the main thread after the test, only while a host is attached.
	 */
	void onNetworkTestFinished();
}
