// Stand-in for the Hytale server.
package com.hypixel.hytale.component;

import java.util.function.Supplier;

public final class ResourceType<E, T> {
	private final Supplier<T> factory;

	public ResourceType(Supplier<T> factory) {
		this.factory = factory;
	}

	T create() {
		return factory.get();
	}
}
