// Stand-in for the Hytale server.
package com.hypixel.hytale.server.core.modules.entity.damage;

import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

public class DeathComponent {
	private static final ComponentType<EntityStore, DeathComponent> COMPONENT_TYPE = new ComponentType<>();
	private final Damage damage;

	public DeathComponent(Damage damage) {
		this.damage = damage;
	}

	public static void tryAddComponent(Store<EntityStore> store, Ref<EntityStore> ref, Damage damage) {
		if (store.getComponent(ref, COMPONENT_TYPE) == null)
			store.addComponent(ref, COMPONENT_TYPE, new DeathComponent(damage));
	}

	public static ComponentType<EntityStore, DeathComponent> getComponentType() {
		return COMPONENT_TYPE;
	}
}
