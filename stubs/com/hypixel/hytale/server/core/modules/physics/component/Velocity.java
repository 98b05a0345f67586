// Stand-in for the Hytale server.
package com.hypixel.hytale.server.core.modules.physics.component;

import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.math.vector.Vector3d;
import com.hypixel.hytale.protocol.ChangeVelocityType;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

public class Velocity {
	private static final ComponentType<EntityStore, Velocity> COMPONENT_TYPE = new ComponentType<>();
	private volatile Vector3d velocity = new Vector3d(0, 0, 0);

	public void addInstruction(Vector3d velocity, VelocityConfig config, ChangeVelocityType type) {
		if (type == ChangeVelocityType.Set)
			this.velocity = velocity.clone();
		else
			this.velocity.add(velocity.x, velocity.y, velocity.z);
	}

	public Vector3d getVelocity() {
		return velocity;
	}

	public static ComponentType<EntityStore, Velocity> getComponentType() {
		return COMPONENT_TYPE;
	}
}
