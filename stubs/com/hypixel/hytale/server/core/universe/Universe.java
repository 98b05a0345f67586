// Stand-in for the Hytale server.
package com.hypixel.hytale.server.core.universe;

import com.hypixel.hytale.server.core.universe.world.World;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Universe {
	private static final Universe INSTANCE = new Universe();
	private final Map<UUID, World> worlds = new ConcurrentHashMap<>();
	private final Map<UUID, PlayerRef> players = new ConcurrentHashMap<>();

	public static Universe get() {
		return INSTANCE;
	}

	public List<PlayerRef> getPlayers() {
		return new ArrayList<>(players.values());
	}

	public PlayerRef getPlayer(UUID uuid) {
		return players.get(uuid);
	}

	public World getWorld(UUID uuid) {
		return worlds.get(uuid);
	}

	public void addWorld(World world) {
		worlds.put(world.getUuid(), world);
	}

	public void addPlayer(PlayerRef playerRef) {
		players.put(playerRef.getUuid(), playerRef);
	}

	public void removePlayer(PlayerRef playerRef) {
		players.remove(playerRef.getUuid());
	}
}
