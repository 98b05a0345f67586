// Stand-in for the Hytale server.
package com.hypixel.hytale.component;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Holder<E> {
	private final Map<ComponentType<E, ?>, Object> components = new ConcurrentHashMap<>();

	@SuppressWarnings("unchecked")
	public <T> T getComponent(ComponentType<E, T> type) {
		return (T) components.get(type);
	}

	public <T> void putComponent(ComponentType<E, T> type, T component) {
		components.put(type, component);
	}
}
