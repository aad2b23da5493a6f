/*
 * Runs when container loading takes too long: it cancels the load task and launches the app
 * anyway.
 */
package com.velnevio.mydefaultpname;

final class ContainerLoadTimeout implements Runnable {
	final ContainerLoadActivity activity;
	ContainerLoadTimeout(ContainerLoadActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		activity.loadTask.cancel(true);
		activity.launchApp();
	}
}
