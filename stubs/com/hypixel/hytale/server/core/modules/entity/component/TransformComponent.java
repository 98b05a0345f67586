// Stand-in for the Hytale server.
package com.hypixel.hytale.server.core.modules.entity.component;

import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.math.vector.Vector3d;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

public class TransformComponent {
	private static final ComponentType<EntityStore, TransformComponent> COMPONENT_TYPE = new ComponentType<>();
	private final Vector3d position;

	public TransformComponent(Vector3d position) {
		this.position = position;
	}

	public Vector3d getPosition() {
		return position;
	}

	public static ComponentType<EntityStore, TransformComponent> getComponentType() {
		return COMPONENT_TYPE;
	}
}
