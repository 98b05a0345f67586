// Stand-in for the Hytale server.
package com.hypixel.hytale.event;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class EventRegistry {
	private final List<Map.Entry<Class<?>, Consumer<?>>> handlers = new CopyOnWriteArrayList<>();

	public <E> void register(Class<? super E> type, Consumer<E> handler) {
		handlers.add(Map.entry(type, handler));
	}

	@SuppressWarnings("unchecked")
	public void dispatch(Object event) {
		for (var handler : handlers)
			if (handler.getKey().isInstance(event))
				((Consumer<Object>) handler.getValue()).accept(event);
	}
}
