// Stand-in for the Hytale server.
package com.hypixel.hytale.server.core.modules.time;

import com.hypixel.hytale.component.ComponentAccessor;
import com.hypixel.hytale.component.ResourceType;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

public class WorldTimeResource {
	public static final int HOURS_PER_DAY = 24;
	private static final ResourceType<EntityStore, WorldTimeResource> RESOURCE_TYPE = new ResourceType<>(WorldTimeResource::new);
	private volatile double dayTime = 0.5;

	public static ResourceType<EntityStore, WorldTimeResource> getResourceType() {
		return RESOURCE_TYPE;
	}

	public int getCurrentHour() {
		return (int) (dayTime * HOURS_PER_DAY);
	}

	public void setDayTime(double dayTime, World world, ComponentAccessor<EntityStore> accessor) {
		this.dayTime = dayTime;
	}
}
