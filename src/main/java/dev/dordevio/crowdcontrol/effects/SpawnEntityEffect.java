/*
 * Effect that spawns an NPC two blocks beside the targeted player, picked at random from a list of
 * roles that share one type name. The type gives the id, the name and the failure reason, and
 * executeFor reports success only when the NPC plugin returns a non-null result.
 */
package dev.dordevio.crowdcontrol.effects;

import com.hypixel.hytale.math.vector.Vector3d;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.modules.entity.component.HeadRotation;
import com.hypixel.hytale.server.core.modules.entity.component.TransformComponent;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.npc.NPCPlugin;
import com.hypixel.hytale.server.npc.asset.builder.BuilderInfo;

import dev.dordevio.crowdcontrol.CrowdControlPlugin;
import dev.dordevio.crowdcontrol.PlayerEffect;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.ThreadLocalRandom;

import live.crowdcontrol.cc4j.CCPlayer;
import live.crowdcontrol.cc4j.websocket.data.CCEffectResponse;
import live.crowdcontrol.cc4j.websocket.data.CCInstantEffectResponse;
import live.crowdcontrol.cc4j.websocket.data.ResponseStatus;
import live.crowdcontrol.cc4j.websocket.payload.PublicEffectPayload;

import org.jetbrains.annotations.NotNull;

public class SpawnEntityEffect extends PlayerEffect {
	private final String type;
	/**
	 * Roles this effect can spawn; the list must not be empty, since nextInt(0) throws
	 * IllegalArgumentException.
	 */
	private final List<BuilderInfo> builders;

	public SpawnEntityEffect(CrowdControlPlugin plugin, String type, List<BuilderInfo> builders) {
		super(plugin);
		this.type = type;
		this.builders = builders;
	}

	@Override
	public String getEffectID() {
		// Lower-cased with a fixed locale; type Kweebec yields spawn_kweebec, which the tests
		// expect for the two Kweebec roles Main registers.
		return "spawn_" + type.toLowerCase(Locale.ENGLISH);
	}

	@Override
	public Message getDisplayName() {
		return Message.raw("Spawn " + type);
	}

	@Override
	protected CCEffectResponse buildFailure(@NotNull PublicEffectPayload request, @NotNull CCPlayer ccPlayer) {
		return new CCInstantEffectResponse(request.getRequestId(), ResponseStatus.FAIL_TEMPORARY, "No " + type + " could be spawned");
	}

	@Override
	protected boolean executeFor(@NotNull PlayerRef playerRef, @NotNull World world, @NotNull PublicEffectPayload request, @NotNull CCPlayer ccPlayer) {
		var store = world.getEntityStore().getStore();
		var ref = playerRef.getReference();
		BuilderInfo role = builders.get(ThreadLocalRandom.current().nextInt(builders.size()));
		// The position is cloned before it moves 2 along x, so the add does not act on the vector
		// the transform returned; the height stays the player's.
		Vector3d position = store.getComponent(ref, TransformComponent.getComponentType()).getPosition().clone().add(2, 0, 0);
		// The NPC takes the player's head rotation, and a null from spawnNPC turns into false.
		return NPCPlugin.get().spawnNPC(store, role.getKeyName(), null, position, store.getComponent(ref, HeadRotation.getComponentType()).getRotation()) != null;
	}
}
