/*
 * Effect that sets the world's clock to a fixed hour. The constructor's hour chooses between the
 * day and night ids and names, and executeFor refuses when the current hour already matches;
 * otherwise it writes the new time of day.
 */
package dev.dordevio.crowdcontrol.effects;

import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.modules.time.WorldTimeResource;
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

public class TimeEffect extends PlayerEffect {
	private final int hour;

	public TimeEffect(CrowdControlPlugin plugin, int hour) {
		super(plugin);
		this.hour = hour;
	}

	@Override
	public String getEffectID() {
		// Hours 6 through 17 count as day; hour 12 gives time_day, while 0 or 18 give time_night.
		return hour >= 6 && hour < 18 ? "time_day" : "time_night";
	}

	@Override
	public Message getDisplayName() {
		return Message.raw(hour >= 6 && hour < 18 ? "Set Time to Day" : "Set Time to Night");
	}

	@Override
	public boolean isGlobal() {
		// Time lives in a resource of the world's store, not on a player, so the change reaches
		// everyone in that world.
		return true;
	}

	@Override
	protected CCEffectResponse buildFailure(@NotNull PublicEffectPayload request, @NotNull CCPlayer ccPlayer) {
		return new CCInstantEffectResponse(request.getRequestId(), ResponseStatus.FAIL_TEMPORARY, "It is already that time");
	}

	@Override
	protected boolean executeFor(@NotNull PlayerRef playerRef, @NotNull World world, @NotNull PublicEffectPayload request, @NotNull CCPlayer ccPlayer) {
		var store = world.getEntityStore().getStore();
		WorldTimeResource time = store.getResource(WorldTimeResource.getResourceType());
		if (time.getCurrentHour() == hour)
			return false;
		// setDayTime takes a fraction of the day. The cast to double keeps hour / HOURS_PER_DAY
		// from being integer division, which would give 0 for every hour below a full day.
		time.setDayTime(hour / (double) WorldTimeResource.HOURS_PER_DAY, world, store);
		return true;
	}
}
