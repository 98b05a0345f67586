/*
 * Effect that kills the targeted player by giving the entity a death component that carries a
 * damage record. executeFor checks nothing first and reports success for every player it is called
 * for.
 */
package dev.dordevio.crowdcontrol.effects;

import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.modules.entity.damage.Damage;
import com.hypixel.hytale.server.core.modules.entity.damage.DamageCause;
import com.hypixel.hytale.server.core.modules.entity.damage.DeathComponent;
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

public class KillEffect extends PlayerEffect {
	public KillEffect(CrowdControlPlugin plugin) {
		super(plugin);
	}

	@Override
	public String getEffectID() {
		return "kill";
	}

	@Override
	public Message getDisplayName() {
		return Message.raw("Kill Player");
	}

	@Override
	protected CCEffectResponse buildFailure(@NotNull PublicEffectPayload request, @NotNull CCPlayer ccPlayer) {
		return new CCInstantEffectResponse(request.getRequestId(), ResponseStatus.FAIL_TEMPORARY, "No player could be killed");
	}

	@Override
	protected boolean executeFor(@NotNull PlayerRef playerRef, @NotNull World world, @NotNull PublicEffectPayload request, @NotNull CCPlayer ccPlayer) {
		var store = world.getEntityStore().getStore();
		var ref = playerRef.getReference();
		// The damage has no source entity and COMMAND as its cause; Float.MAX_VALUE is the largest
		// float, so no float health value can exceed the amount.
		DeathComponent.tryAddComponent(store, ref, new Damage(Damage.NULL_SOURCE, DamageCause.COMMAND, Float.MAX_VALUE));
		return true;
	}
}
