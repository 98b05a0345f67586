// Stand-in for the Hytale server.
package com.hypixel.hytale.component;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Store<E> implements ComponentAccessor<E> {
	private final Map<Ref<E>, Map<ComponentType<E, ?>, Object>> entities = new ConcurrentHashMap<>();
	private final Map<ResourceType<E, ?>, Object> resources = new ConcurrentHashMap<>();

	public Ref<E> addEntity() {
		Ref<E> ref = new Ref<>();
		entities.put(ref, new ConcurrentHashMap<>());
		return ref;
	}

	public List<Ref<E>> getRefs() {
		return List.copyOf(entities.keySet());
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T getComponent(Ref<E> ref, ComponentType<E, T> type) {
		return (T) entities.get(ref).get(type);
	}

	public Archetype<E> getArchetype(Ref<E> ref) {
		return new Archetype<>(Set.copyOf(entities.get(ref).keySet()));
	}

	public <T> void addComponent(Ref<E> ref, ComponentType<E, T> type, T component) {
		if (entities.get(ref).putIfAbsent(type, component) != null)
			throw new IllegalArgumentException("The entity already has this component");
	}

	public <T> void putComponent(Ref<E> ref, ComponentType<E, T> type, T component) {
		entities.get(ref).put(type, component);
	}

	@SuppressWarnings("unchecked")
	public <T> T getResource(ResourceType<E, T> type) {
		return (T) resources.computeIfAbsent(type, $ -> type.create());
	}
}
