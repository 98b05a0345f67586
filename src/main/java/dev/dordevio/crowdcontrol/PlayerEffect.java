package dev.dordevio.crowdcontrol;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.server.core.modules.entity.damage.DeathComponent;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.Universe;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import java.util.stream.Stream;

import live.crowdcontrol.cc4j.CCPlayer;
import live.crowdcontrol.cc4j.websocket.data.CCEffectResponse;
import live.crowdcontrol.cc4j.websocket.payload.PublicEffectPayload;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public abstract class PlayerEffect extends Effect {

	protected PlayerEffect(CrowdControlPlugin plugin) {
		super(plugin);
	}

	@Override
	public boolean isGlobal() {
		return false;
	}

	@Override
	protected abstract CCEffectResponse buildFailure(@NotNull PublicEffectPayload request, @NotNull CCPlayer ccPlayer);

	/**
	 * Execute the effect for the given player.
	 *
	 * <p>
	 * If this returns {@code false} for some players but {@code true} for others, the success result is preferred.
	 * If a different behaviour is required, please use an override of {@link Effect#executeAsync}.
	 *
	 * @param playerRef the player to execute the effect for
	 * @param world     the world the player is in
	 * @param request   the effect request
	 * @param ccPlayer  the CC player instance to reply to
	 * @return if the effect was applied to the player
	 */
	protected abstract boolean executeFor(
			@NotNull PlayerRef playerRef,
			@NotNull World world,
			@NotNull PublicEffectPayload request,
			@NotNull CCPlayer ccPlayer);

	/**
	 * Groups players by world and runs the function on each world's executor; the result is true
	 * if any player in any world succeeded.
	 */
	protected CompletableFuture<Boolean> runPerPlayer(@NotNull Supplier<@NotNull List<@NotNull PlayerRef>> playerSupplier, @NotNull PublicEffectPayload request, @NotNull CCPlayer ccPlayer, @NotNull PlayerFunction playerFunction) {
		Map<UUID, List<PlayerRef>> playersByWorld = new HashMap<>();
		for (PlayerRef playerRef : playerSupplier.get()) {
			UUID worldUuid = playerRef.getWorldUuid();
			// Players not currently in a world are skipped.
			if (worldUuid == null)
				continue;
			playersByWorld.computeIfAbsent(worldUuid, $ -> new ArrayList<>()).add(playerRef);
		}

		List<CompletableFuture<Boolean>> perWorldFutures = playersByWorld.entrySet().stream().flatMap(worldEntry -> {
			World world = Universe.get().getWorld(worldEntry.getKey());
			if (world == null)
				return Stream.empty();
			Store<EntityStore> store = world.getEntityStore().getStore();
			return Stream.of(CompletableFuture.supplyAsync(() -> {
				boolean success = false;
				for (PlayerRef playerRef : worldEntry.getValue()) {
					try {
						Ref<EntityStore> ref = playerRef.getReference();
						if (ref == null) continue;
						// Dead players, players without an entity reference, and players lacking
						// the use permission are skipped without counting as failures.
						if (store.getArchetype(ref).contains(DeathComponent.getComponentType())) continue; // skip dead players
						if (!plugin.getPermissionUse().test(playerRef.getUuid())) continue;
						success |= playerFunction.executeForPlayer(playerRef, world, request, ccPlayer);
					} catch (Exception e) {
						logger.atWarning().withCause(e).log("Unhandled exception executing effect");
					}
				}
				return success;
			}, world));
		}).toList();

		// After 55 seconds the result is taken from whichever worlds have finished; unfinished or
		// failed worlds count as false.
		return CompletableFuture.allOf(perWorldFutures.toArray(CompletableFuture[]::new))
				.completeOnTimeout(null, 55, TimeUnit.SECONDS) // age out the future after 55 seconds
				.thenApply($ -> perWorldFutures.stream().anyMatch(future -> future.state() == Future.State.SUCCESS && future.resultNow()));
	}

	@Override
	protected CompletableFuture<Boolean> executeAsync(@NotNull Supplier<@NotNull List<@NotNull PlayerRef>> playerSupplier, @NotNull PublicEffectPayload request, @NotNull CCPlayer ccPlayer) {
		return runPerPlayer(playerSupplier, request, ccPlayer, this::executeFor);
	}

	@SuppressWarnings("JavadocDeclaration")
	@FunctionalInterface
	public interface PlayerFunction {
		boolean executeForPlayer(@NotNull PlayerRef playerRef, @NotNull World world, @NotNull PublicEffectPayload request, @NotNull CCPlayer ccPlayer);
	}
}
