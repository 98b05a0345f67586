/*
 * Timed effect that resizes the targeted player and sets the size back to 1 when it ends. One
 * class serves both directions: the constructor's scale picks the id and name, and executeFor and
 * onEndFor share one helper that writes the player's EntityScaleComponent.
 */
package dev.dordevio.crowdcontrol.effects;

import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.modules.entity.component.EntityScaleComponent;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.World;

import dev.dordevio.crowdcontrol.CrowdControlPlugin;
import dev.dordevio.crowdcontrol.PlayerTimedEffect;

import live.crowdcontrol.cc4j.CCPlayer;
import live.crowdcontrol.cc4j.websocket.data.CCEffectResponse;
import live.crowdcontrol.cc4j.websocket.data.CCInstantEffectResponse;
import live.crowdcontrol.cc4j.websocket.data.ResponseStatus;
import live.crowdcontrol.cc4j.websocket.http.CustomEffectDuration;
import live.crowdcontrol.cc4j.websocket.payload.PublicEffectPayload;

import org.jetbrains.annotations.NotNull;

public class EntitySizeEffect extends PlayerTimedEffect {
	/**
	 * Below 1 means shrink, anything else grow; 0.5 gives shrink, while exactly 1 would be named
	 * grow though it changes nothing.
	 */
	private final float scale;

	public EntitySizeEffect(CrowdControlPlugin plugin, float scale) {
		super(plugin);
		this.scale = scale;
	}

	@Override
	public String getEffectID() {
		return scale < 1 ? "shrink" : "grow";
	}

	@Override
	public Message getDisplayName() {
		return Message.raw(scale < 1 ? "Shrink Player" : "Grow Player");
	}

	@Override
	public CustomEffectDuration getExtensionDuration() {
		return new CustomEffectDuration(30);
	}

	@Override
	protected CCEffectResponse buildFailure(@NotNull PublicEffectPayload request, @NotNull CCPlayer ccPlayer) {
		return new CCInstantEffectResponse(request.getRequestId(), ResponseStatus.FAIL_TEMPORARY, "No player could be resized");
	}

	@Override
	protected boolean executeFor(@NotNull PlayerRef playerRef, @NotNull World world, @NotNull PublicEffectPayload request, @NotNull CCPlayer ccPlayer) {
		// Resizing is never refused here: executeFor answers true for any player it is called for.
		setScale(world, playerRef, scale);
		return true;
	}

	@Override
	public void onEndFor(@NotNull PlayerRef playerRef, @NotNull World world, @NotNull PublicEffectPayload request, @NotNull CCPlayer ccPlayer) {
		setScale(world, playerRef, 1f);
	}

	private static void setScale(World world, PlayerRef playerRef, float scale) {
		var store = world.getEntityStore().getStore();
		var ref = playerRef.getReference();
		EntityScaleComponent component = store.getComponent(ref, EntityScaleComponent.getComponentType());
		// A player who was never resized may lack the component, so it is added with the new
		// scale; otherwise the existing one is updated in place.
		if (component == null)
			store.addComponent(ref, EntityScaleComponent.getComponentType(), new EntityScaleComponent(scale));
		else
			component.setScale(scale);
	}
}
