// Stand-in for the Hytale server.
package com.hypixel.hytale.server.core.modules.entity.component;

import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

public class EntityScaleComponent {
	private static final ComponentType<EntityStore, EntityScaleComponent> COMPONENT_TYPE = new ComponentType<>();
	private volatile float scale;

	public EntityScaleComponent(float scale) {
		this.scale = scale;
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public static ComponentType<EntityStore, EntityScaleComponent> getComponentType() {
		return COMPONENT_TYPE;
	}
}
