// Stand-in for the Hytale server.
package com.hypixel.hytale.server.core.modules.entity.component;

import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.math.vector.Vector3f;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

public class HeadRotation {
	private static final ComponentType<EntityStore, HeadRotation> COMPONENT_TYPE = new ComponentType<>();
	private final Vector3f rotation;

	public HeadRotation(Vector3f rotation) {
		this.rotation = rotation;
	}

	public Vector3f getRotation() {
		return rotation;
	}

	public static ComponentType<EntityStore, HeadRotation> getComponentType() {
		return COMPONENT_TYPE;
	}
}
