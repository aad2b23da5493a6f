package com.velnevio.mydefaultpname.injection;

/**
 * Builds the app's {@link ComponentFactory}.
 */
public final class ComponentBuilder {

	private ComponentBuilder() {
	}

	public static ComponentBuilder builder() {
		return new ComponentBuilder();
	}

	/**
	 * The module is accepted and not kept. build gives a component with no members.
	 */
	public ComponentBuilder appModule(AppModule module) {
		return this;
	}

	public ComponentFactory build() {
		return new ComponentFactory() {
		};
	}
}
