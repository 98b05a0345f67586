// Stand-in for the Hytale server.
package com.hypixel.hytale.server.npc.asset.builder;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectMaps;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

public class BuilderManager {
	private final Int2ObjectMap<BuilderInfo> builders = Int2ObjectMaps.synchronize(new Int2ObjectOpenHashMap<>());

	public Int2ObjectMap<BuilderInfo> getAllBuilders() {
		return builders;
	}

	public void addBuilder(BuilderInfo info) {
		builders.put(info.getIndex(), info);
	}
}
