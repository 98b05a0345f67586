// Stand-in for the Hytale server.
package com.hypixel.hytale.server.core.modules.entity.teleport;

import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.math.vector.Transform;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

public class Teleport {
	private static final ComponentType<EntityStore, Teleport> COMPONENT_TYPE = new ComponentType<>();
	private final Transform transform;

	private Teleport(Transform transform) {
		this.transform = transform;
	}

	public static Teleport createForPlayer(World world, Transform transform) {
		return new Teleport(transform);
	}

	public Transform getTransform() {
		return transform;
	}

	public static ComponentType<EntityStore, Teleport> getComponentType() {
		return COMPONENT_TYPE;
	}
}
