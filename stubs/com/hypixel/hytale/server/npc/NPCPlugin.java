// Stand-in for the Hytale server.
package com.hypixel.hytale.server.npc;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.math.vector.Vector3d;
import com.hypixel.hytale.math.vector.Vector3f;
import com.hypixel.hytale.server.core.modules.entity.component.HeadRotation;
import com.hypixel.hytale.server.core.modules.entity.component.TransformComponent;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;
import com.hypixel.hytale.server.npc.asset.builder.BuilderManager;
import com.hypixel.hytale.server.npc.entities.NPCEntity;

import it.unimi.dsi.fastutil.Pair;

public class NPCPlugin {
	private static final NPCPlugin INSTANCE = new NPCPlugin();
	private final BuilderManager builderManager = new BuilderManager();

	public static NPCPlugin get() {
		return INSTANCE;
	}

	public BuilderManager getBuilderManager() {
		return builderManager;
	}

	public Pair<Ref<EntityStore>, INonPlayerCharacter> spawnNPC(Store<EntityStore> store, String roleName, String variant, Vector3d position, Vector3f rotation) {
		if (builderManager.getAllBuilders().values().stream().noneMatch(info -> info.getKeyName().equals(roleName)))
			return null;
		Ref<EntityStore> ref = store.addEntity();
		NPCEntity npc = new NPCEntity(roleName);
		store.putComponent(ref, NPCEntity.getComponentType(), npc);
		store.putComponent(ref, TransformComponent.getComponentType(), new TransformComponent(position));
		store.putComponent(ref, HeadRotation.getComponentType(), new HeadRotation(rotation));
		return Pair.of(ref, npc);
	}
}
