/*
 * Adds pause, resume and end handling to per-player timed effects. Each lifecycle callback
 * re-resolves the target players and passes the matching per-player hook to runPerPlayer, which
 * groups players by world and runs the hook on each world's executor. The hooks do nothing by
 * default, so subclasses override only the phases they need.
 */
package dev.dordevio.crowdcontrol;

import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.World;

import live.crowdcontrol.cc4j.CCPlayer;
import live.crowdcontrol.cc4j.CCTimedEffect;
import live.crowdcontrol.cc4j.websocket.payload.PublicEffectPayload;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public abstract class PlayerTimedEffect extends PlayerEffect implements CCTimedEffect {

	protected PlayerTimedEffect(CrowdControlPlugin plugin) {
		super(plugin);
	}

	/**
	 * runPerPlayer skips players without a reference, dead players and those failing the use
	 * permission before calling these hooks.
	 */
	public void onPauseFor(@NotNull PlayerRef playerRef, @NotNull World world, @NotNull PublicEffectPayload request, @NotNull CCPlayer ccPlayer) {}

	public void onResumeFor(@NotNull PlayerRef playerRef, @NotNull World world, @NotNull PublicEffectPayload request, @NotNull CCPlayer ccPlayer) {}

	public void onEndFor(@NotNull PlayerRef playerRef, @NotNull World world, @NotNull PublicEffectPayload request, @NotNull CCPlayer ccPlayer) {}

	@Override
	public void onPause(@NotNull PublicEffectPayload request, @NotNull CCPlayer source) {
		var playerSupplier = getPlayerSupplier(request, source);
		// Players are resolved unforced, and runPerPlayer calls the supplier before returning, so
		// an empty or unusable target throws CCResponseException out of this method. The returned
		// future is discarded, so the true returned by each hook has no effect.
		runPerPlayer(() -> playerSupplier.apply(false), request, source, (playerRef, world, request1, source1) -> {
			onPauseFor(playerRef, world, request1, source1);
			return true;
		});
	}

	@Override
	public void onResume(@NotNull PublicEffectPayload request, @NotNull CCPlayer source) {
		var playerSupplier = getPlayerSupplier(request, source);
		runPerPlayer(() -> playerSupplier.apply(false), request, source, (playerRef, world, request1, source1) -> {
			onResumeFor(playerRef, world, request1, source1);
			return true;
		});
	}

	@Override
	public void onEnd(@NotNull PublicEffectPayload request, @NotNull CCPlayer source) {
		var playerSupplier = getPlayerSupplier(request, source);
		runPerPlayer(() -> playerSupplier.apply(false), request, source, (playerRef, world, request1, source1) -> {
			onEndFor(playerRef, world, request1, source1);
			return true;
		});
	}
}
