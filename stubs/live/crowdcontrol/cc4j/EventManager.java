// Stand-in for the cc4j client library.
package live.crowdcontrol.cc4j;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class EventManager {
	private final Map<CCEventType<?>, List<Consumer<?>>> handlers = new ConcurrentHashMap<>();

	public <T> void registerEventConsumer(CCEventType<T> type, Consumer<T> consumer) {
		handlers.computeIfAbsent(type, $ -> new CopyOnWriteArrayList<>()).add(consumer);
	}

	public <T> void registerEventRunnable(CCEventType<T> type, Runnable runnable) {
		registerEventConsumer(type, $ -> runnable.run());
	}

	@SuppressWarnings("unchecked")
	public <T> void dispatch(CCEventType<T> type, T payload) {
		for (Consumer<?> consumer : handlers.getOrDefault(type, List.of()))
			((Consumer<T>) consumer).accept(payload);
	}
}
