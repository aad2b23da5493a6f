package com.velnevio.mydefaultpname.injection;

/**
 * The app's dependency-injection component, built from its {@link AppModule}.
 */
public interface ComponentFactory {
}
