package com.velnevio.mydefaultpname.injection;

/**
 * Builds the app's {@link ComponentFactory}.
 */
public final class ComponentBuilder {

	private AppModule appModule = null;

	private ComponentBuilder() {
	}

	public static ComponentBuilder builder() {
		return new ComponentBuilder();
	}

	public ComponentBuilder appModule(AppModule module) {
		appModule = module;
		return this;
	}

	public ComponentFactory build() {
		return new ComponentFactory() {
		};
	}
}
