// Stand-in for the Hytale server.
package com.hypixel.hytale.component;

public interface ComponentAccessor<E> {
	<T> T getComponent(Ref<E> ref, ComponentType<E, T> type);
}
