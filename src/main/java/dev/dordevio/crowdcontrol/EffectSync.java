/*
 * Adapts effects whose work finishes on the calling thread: the boolean from executeSync is
 * wrapped in an already completed future to meet the async contract of Effect.
 */
package dev.dordevio.crowdcontrol;

import com.hypixel.hytale.server.core.universe.PlayerRef;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import live.crowdcontrol.cc4j.CCPlayer;
import live.crowdcontrol.cc4j.websocket.payload.PublicEffectPayload;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public abstract class EffectSync extends Effect {

	protected EffectSync(CrowdControlPlugin mod) {
		super(mod);
	}

	protected abstract boolean executeSync(
			@NotNull Supplier<@NotNull List<@NotNull PlayerRef>> playerSupplier,
			@NotNull PublicEffectPayload request,
			@NotNull CCPlayer ccPlayer);

	@Override
	protected CompletableFuture<Boolean> executeAsync(@NotNull Supplier<@NotNull List<@NotNull PlayerRef>> playerSupplier, @NotNull PublicEffectPayload request, @NotNull CCPlayer ccPlayer) {
		// executeSync finishes before the future exists, so the timeout applied in onTrigger
		// cannot cut it short.
		return CompletableFuture.completedFuture(executeSync(playerSupplier, request, ccPlayer));
	}
}
