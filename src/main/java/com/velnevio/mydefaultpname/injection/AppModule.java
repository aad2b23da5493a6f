package com.velnevio.mydefaultpname.injection;

import android.app.Application;

/**
 * Provides the application to the app's dependency-injection component.
 */
public final class AppModule {

	/**
	 * The application is accepted and not kept.
	 */
	public AppModule(Application application) {
	}
}
