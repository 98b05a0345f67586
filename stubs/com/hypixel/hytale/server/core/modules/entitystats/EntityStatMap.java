// Stand-in for the Hytale server.
package com.hypixel.hytale.server.core.modules.entitystats;

import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.server.core.modules.entitystats.asset.DefaultEntityStatTypes;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EntityStatMap {
	private static final ComponentType<EntityStore, EntityStatMap> COMPONENT_TYPE = new ComponentType<>();
	private final Map<Integer, EntityStatValue> values = new ConcurrentHashMap<>(Map.of(DefaultEntityStatTypes.getHealth(), new EntityStatValue(100, 100)));

	public EntityStatValue get(int index) {
		return values.get(index);
	}

	public void setStatValue(int index, float value) {
		values.get(index).set(value);
	}

	public void maximizeStatValue(int index) {
		setStatValue(index, values.get(index).getMax());
	}

	public static ComponentType<EntityStore, EntityStatMap> getComponentType() {
		return COMPONENT_TYPE;
	}
}
