// Stand-in for the Hytale server.
package com.hypixel.hytale.server.npc.entities;

import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.server.npc.INonPlayerCharacter;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

public class NPCEntity implements INonPlayerCharacter {
	private static final ComponentType<EntityStore, NPCEntity> COMPONENT_TYPE = new ComponentType<>();
	private final String roleName;

	public NPCEntity(String roleName) {
		this.roleName = roleName;
	}

	@Override
	public String getRoleName() {
		return roleName;
	}

	public static ComponentType<EntityStore, NPCEntity> getComponentType() {
		return COMPONENT_TYPE;
	}
}
