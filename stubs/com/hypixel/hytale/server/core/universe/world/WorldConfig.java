// Stand-in for the Hytale server.
package com.hypixel.hytale.server.core.universe.world;

import com.hypixel.hytale.math.vector.Transform;
import com.hypixel.hytale.math.vector.Vector3d;
import com.hypixel.hytale.server.core.universe.world.spawn.ISpawnProvider;

public class WorldConfig {
	private final ISpawnProvider spawnProvider = (world, uuid) -> new Transform(new Vector3d(0, 80, 0));

	public ISpawnProvider getSpawnProvider() {
		return spawnProvider;
	}
}
