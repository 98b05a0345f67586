// Stand-in for the Hytale server: a world with its own thread, its blocks and its entity store.
package com.hypixel.hytale.server.core.universe.world;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.math.vector.Vector3d;
import com.hypixel.hytale.math.vector.Vector3f;
import com.hypixel.hytale.server.core.asset.type.blocktype.config.BlockType;
import com.hypixel.hytale.server.core.entity.entities.Player;
import com.hypixel.hytale.server.core.modules.entity.component.HeadRotation;
import com.hypixel.hytale.server.core.modules.entity.component.TransformComponent;
import com.hypixel.hytale.server.core.modules.entitystats.EntityStatMap;
import com.hypixel.hytale.server.core.modules.physics.component.Velocity;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class World implements Executor {
	private static final CopyOnWriteArrayList<String> BLOCK_TYPES = new CopyOnWriteArrayList<>(List.of(BlockType.EMPTY_KEY));
	private final UUID uuid = UUID.randomUUID();
	private final ExecutorService thread;
	private final EntityStore entityStore = new EntityStore();
	private final WorldConfig worldConfig = new WorldConfig();
	private final Map<String, String> blocks = new ConcurrentHashMap<>();

	public World(String name) {
		thread = Executors.newSingleThreadExecutor(Thread.ofPlatform().name("World-" + name).daemon().factory());
	}

	public UUID getUuid() {
		return uuid;
	}

	@Override
	public void execute(Runnable task) {
		thread.execute(task);
	}

	public EntityStore getEntityStore() {
		return entityStore;
	}

	public WorldConfig getWorldConfig() {
		return worldConfig;
	}

	public int getBlock(int x, int y, int z) {
		return BLOCK_TYPES.indexOf(blocks.getOrDefault(x + "," + y + "," + z, BlockType.EMPTY_KEY));
	}

	public void setBlock(int x, int y, int z, String type) {
		BLOCK_TYPES.addIfAbsent(type);
		blocks.put(x + "," + y + "," + z, type);
	}

	public boolean breakBlock(int x, int y, int z, int settings) {
		String broken = blocks.remove(x + "," + y + "," + z);
		return broken != null && !broken.equals(BlockType.EMPTY_KEY);
	}

	// host side: puts a connected player's entity into this world
	public Ref<EntityStore> addPlayer(PlayerRef playerRef, Vector3d position) {
		Store<EntityStore> store = entityStore.getStore();
		Ref<EntityStore> ref = store.addEntity();
		store.putComponent(ref, Player.getComponentType(), playerRef.getHolder().getComponent(Player.getComponentType()));
		store.putComponent(ref, TransformComponent.getComponentType(), new TransformComponent(position));
		store.putComponent(ref, HeadRotation.getComponentType(), new HeadRotation(new Vector3f(0, 0, 0)));
		store.putComponent(ref, Velocity.getComponentType(), new Velocity());
		store.putComponent(ref, EntityStatMap.getComponentType(), new EntityStatMap());
		playerRef.setReference(ref, uuid);
		return ref;
	}
}
