/*
 * Effect that sends the targeted player back to the world's spawn point without killing them.
 * executeFor asks the world's configured spawn provider for the point and attaches a Teleport
 * component built from it. It reports success whenever that completes.
 */
package dev.dordevio.crowdcontrol.effects;

import com.hypixel.hytale.math.vector.Transform;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.modules.entity.teleport.Teleport;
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

public class RespawnEffect extends PlayerEffect {
	public RespawnEffect(CrowdControlPlugin plugin) {
		super(plugin);
	}

	@Override
	public String getEffectID() {
		return "respawn";
	}

	@Override
	public Message getDisplayName() {
		return Message.raw("Respawn Player");
	}

	@Override
	protected CCEffectResponse buildFailure(@NotNull PublicEffectPayload request, @NotNull CCPlayer ccPlayer) {
		return new CCInstantEffectResponse(request.getRequestId(), ResponseStatus.FAIL_TEMPORARY, "No player could be respawned");
	}

	@Override
	protected boolean executeFor(@NotNull PlayerRef playerRef, @NotNull World world, @NotNull PublicEffectPayload request, @NotNull CCPlayer ccPlayer) {
		// The provider receives both the world and the player's UUID, so the point it returns may
		// differ from player to player.
		Transform spawn = world.getWorldConfig().getSpawnProvider().getSpawnPoint(world, playerRef.getUuid());
		// Teleport.createForPlayer builds the component from the world and the spawn transform,
		// and putComponent attaches it to the player's entity in one call.
		world.getEntityStore().getStore().putComponent(playerRef.getReference(), Teleport.getComponentType(), Teleport.createForPlayer(world, spawn));
		return true;
	}
}
