/*
 * Effect that fills the targeted player's health to its maximum. executeFor looks up the health
 * entry in the player's EntityStatMap and refuses when there is none or it is already full, so no
 * success is reported for a heal that changes nothing.
 */
package dev.dordevio.crowdcontrol.effects;

import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.modules.entitystats.EntityStatMap;
import com.hypixel.hytale.server.core.modules.entitystats.EntityStatValue;
import com.hypixel.hytale.server.core.modules.entitystats.asset.DefaultEntityStatTypes;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.World;

import dev.dordevio.crowdcontrol.CrowdControlPlugin;
import dev.dordevio.crowdcontrol.PlayerEffect;

import live.crowdcontrol.cc4j.CCPlayer;
import live.crowdcontrol.cc4j.websocket.data.CCEffectResponse;
import live.crowdcontrol.cc4j.websocket.data.CCInstantEffectResponse;
import live.crowdcontrol.cc4j.websocket.data.ResponseStatus;
import live.crowdcontrol.cc4j.websocket.payload.PublicEffectPayload;

import org.jetbrains.annotations.NotNull;

public class HealEffect extends PlayerEffect {
	public HealEffect(CrowdControlPlugin plugin) {
		super(plugin);
	}

	@Override
	public String getEffectID() {
		return "heal";
	}

	@Override
	public Message getDisplayName() {
		return Message.raw("Heal Player");
	}

	@Override
	protected CCEffectResponse buildFailure(@NotNull PublicEffectPayload request, @NotNull CCPlayer ccPlayer) {
		return new CCInstantEffectResponse(request.getRequestId(), ResponseStatus.FAIL_TEMPORARY, "Player is already at full health");
	}

	@Override
	protected boolean executeFor(@NotNull PlayerRef playerRef, @NotNull World world, @NotNull PublicEffectPayload request, @NotNull CCPlayer ccPlayer) {
		var store = world.getEntityStore().getStore();
		var ref = playerRef.getReference();
		EntityStatMap stats = store.getComponent(ref, EntityStatMap.getComponentType());
		// Health is addressed by the index that DefaultEntityStatTypes hands out, not by name.
		int health = DefaultEntityStatTypes.getHealth();
		EntityStatValue value = stats.get(health);
		// A missing entry and a full one both count as nothing to heal; a value above the maximum
		// also lands here because the comparison is >=.
		if (value == null || value.get() >= value.getMax())
			return false;
		// Sets the stat to its maximum in one step; after Main lowers health to 40, this lifts it
		// back to the maximum.
		stats.maximizeStatValue(health);
		return true;
	}
}
