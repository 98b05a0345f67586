/*
 * Effect that flings the targeted player upward by queuing a velocity change on the player's
 * Velocity component. Nothing is checked first, so executeFor reports success for every player it
 * runs for.
 */
package dev.dordevio.crowdcontrol.effects;

import com.hypixel.hytale.math.vector.Vector3d;
import com.hypixel.hytale.protocol.ChangeVelocityType;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.modules.physics.component.Velocity;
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

public class LaunchEffect extends PlayerEffect {
	public LaunchEffect(CrowdControlPlugin plugin) {
		super(plugin);
	}

	@Override
	public String getEffectID() {
		return "launch";
	}

	@Override
	public Message getDisplayName() {
		return Message.raw("Launch Player");
	}

	@Override
	protected CCEffectResponse buildFailure(@NotNull PublicEffectPayload request, @NotNull CCPlayer ccPlayer) {
		return new CCInstantEffectResponse(request.getRequestId(), ResponseStatus.FAIL_TEMPORARY, "No player could be launched");
	}

	@Override
	protected boolean executeFor(@NotNull PlayerRef playerRef, @NotNull World world, @NotNull PublicEffectPayload request, @NotNull CCPlayer ccPlayer) {
		Velocity velocity = world.getEntityStore().getStore().getComponent(playerRef.getReference(), Velocity.getComponentType());
		// The change is queued as an instruction of type Add, with 20 on the y axis and 0 on x and
		// z, so the push is straight up.
		velocity.addInstruction(new Vector3d(0, 20, 0), null, ChangeVelocityType.Add);
		return true;
	}
}
