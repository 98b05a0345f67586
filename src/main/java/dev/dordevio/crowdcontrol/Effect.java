/*
 * Base for Crowd Control effects. Subclasses supply an ID, a display name, a failure response and
 * executeAsync, and this class turns an incoming request into a sent response. onTrigger builds
 * one player-resolving function from getPlayerSupplier and registers a tracked effect whose
 * receivers are resolved from it in forced mode. It then runs executeAsync with the unforced mode
 * inside ThreadUtil.waitForSuccess and sends a timed-begin, success or failure response.
 * getProcessedDisplayName decorates the display name with the request's quantity and duration.
 */
package dev.dordevio.crowdcontrol;

import com.hypixel.hytale.component.Holder;
import com.hypixel.hytale.logger.HytaleLogger;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.entity.entities.Player;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import dev.dordevio.crowdcontrol.util.CCResponseException;
import dev.dordevio.crowdcontrol.util.ForwardingMessageReceiver;
import dev.dordevio.crowdcontrol.util.PermissionDefault;
import dev.dordevio.crowdcontrol.util.PermissionWrapper;
import dev.dordevio.crowdcontrol.util.QuantityStyle;
import dev.dordevio.crowdcontrol.util.SemVer;
import dev.dordevio.crowdcontrol.util.TextUtil;
import dev.dordevio.crowdcontrol.util.ThreadUtil;
import dev.dordevio.crowdcontrol.util.TrackedEffect;
import dev.dordevio.crowdcontrol.util.TriState;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import live.crowdcontrol.cc4j.CCEffect;
import live.crowdcontrol.cc4j.CCPlayer;
import live.crowdcontrol.cc4j.IUserRecord;
import live.crowdcontrol.cc4j.websocket.data.CCEffectResponse;
import live.crowdcontrol.cc4j.websocket.data.CCInstantEffectResponse;
import live.crowdcontrol.cc4j.websocket.data.CCTimedEffectResponse;
import live.crowdcontrol.cc4j.websocket.data.ResponseStatus;
import live.crowdcontrol.cc4j.websocket.http.CustomEffectDuration;
import live.crowdcontrol.cc4j.websocket.payload.CCName;
import live.crowdcontrol.cc4j.websocket.payload.PublicEffectPayload;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public abstract class Effect implements CCEffect {
	protected final HytaleLogger logger = HytaleLogger.forEnclosingClass();
	protected final CrowdControlPlugin plugin;

	protected Effect(CrowdControlPlugin plugin) {
		this.plugin = plugin;
	}

	public abstract String getEffectID();

	public abstract Message getDisplayName();

	/**
	 * Global effects get an extra check in getPlayerSupplier: at least one resolved player must
	 * pass plugin.globalEffectsUsableFor, otherwise the request fails permanently.
	 */
	public boolean isGlobal() {
		return false;
	}

	public TriState isVisible(@NotNull IUserRecord user, @NotNull List<PlayerRef> potentialPlayers) {
		return TriState.UNKNOWN;
	}

	public TriState isSelectable(@NotNull IUserRecord user, @NotNull List<PlayerRef> potentialPlayers) {
		return TriState.UNKNOWN;
	}

	/**
	 * APPEND by default, so a quantity of 3 renders as the name followed by a dimmed " x3".
	 */
	protected QuantityStyle getQuantityStyle() {
		return QuantityStyle.APPEND;
	}

	@Override
	public CCName getExtensionName() {
		return new CCName(TextUtil.asPlain(this.getDisplayName()));
	}

	@Override
	public int getPrice() {
		return 100;
	}

	@Override
	public String getDescription() {
		return null;
	}

	@Override
	public List<String> getCategories() {
		return null;
	}

	@Override
	public String getImage() {
		return null;
	}

	@Override
	public CustomEffectDuration getExtensionDuration() {
		return null;
	}

	@Override
	public byte getPriority() {
		// Snapshot builds use priority 0, release builds the lowest byte value, -128.
		return SemVer.MOD.isSnapshot() ? 0 : Byte.MIN_VALUE;
	}

	@Override
	public boolean isInactive() {
		// Release builds report the effect as inactive; only snapshot builds leave it active.
		return !SemVer.MOD.isSnapshot();
	}

	/**
	 * onTrigger sends this response when executeAsync completes with false.
	 */
	protected abstract CCEffectResponse buildFailure(@NotNull PublicEffectPayload request, @NotNull CCPlayer ccPlayer);

	/**
	 * Executes the effect for the players provided by the supplier.
	 *
	 * @param playerSupplier supplier which provides players that should be affected by the effect
	 * @param request        the effect request
	 * @param ccPlayer       the CC player instance to reply to
	 * @return if the execution was successful in running the effect
	 */
	protected abstract CompletableFuture<Boolean> executeAsync(
			@NotNull Supplier<@NotNull List<@NotNull PlayerRef>> playerSupplier,
			@NotNull PublicEffectPayload request,
			@NotNull CCPlayer ccPlayer);

	/**
	 * Applies the quantity text first, then the duration suffix only for a positive duration, e.g.
	 * quantity 3, APPEND and 15000 ms give the name, " x3", then " (15s)". An exception is logged
	 * and the name built up to that point is returned, so a failing duration step still keeps the
	 * quantity text.
	 */
	public Message getProcessedDisplayName(@NotNull PublicEffectPayload request) {
		Message displayName = getDisplayName();
		try {
			displayName = getQuantityName(displayName, request);
			if (request.getEffect().getDurationMillis() > 0L)
				displayName = getDurationName(displayName, request);
		} catch (Exception e) {
			logger.atWarning().withCause(e).log("Failed to get display name");
		}
		return displayName;
	}

	protected Message getQuantityName(Message displayName, PublicEffectPayload request) {
		QuantityStyle style = getQuantityStyle();
		if (style == QuantityStyle.NONE)
			return displayName;
		// Quantities below 1 leave the name unchanged, but a quantity of exactly 1 still gets "
		// x1".
		if (request.getQuantity() < 1)
			return displayName;

		if (style == QuantityStyle.APPEND) {
			return Message.join(
					displayName,
					Message.raw(" x" + request.getQuantity()).color(CrowdControlPlugin.DIM_CMD_COLOR)
			);
		} else if (style == QuantityStyle.PREPEND) {
			return Message.join(
					Message.raw("x" + request.getQuantity() + " ").color(CrowdControlPlugin.DIM_CMD_COLOR),
					displayName
			);
		} else
			return displayName;
	}

	protected Message getDurationName(Message message, PublicEffectPayload request) {
		// getSeconds truncates, so 1500 ms shows as "1s" and 500 ms as "0s".
		Duration duration = Duration.ofMillis(request.getEffect().getDurationMillis());
		return Message.join(message,
				Message.raw(" (" + duration.getSeconds() + "s)").color(CrowdControlPlugin.DIM_CMD_COLOR)
		);
	}

	protected Function<Boolean, List<PlayerRef>> getPlayerSupplier(@NotNull PublicEffectPayload request,
																   @NotNull CCPlayer ccPlayer) {
		// The Boolean is a force flag. When true, an empty list or a global effect with no usable
		// player is returned as is. When false, either case throws a CCResponseException carrying
		// an instant failure response.
		return (force) -> {
			// get valid players
			Stream<PlayerRef> playerStream = plugin.getValidPlayers(request.getTarget());

			// filter by ones who have explicit permission to use the effect
			PermissionWrapper effectPerm = new PermissionWrapper("crowdcontrol.use." + request.getEffect().getEffectId().toLowerCase(Locale.US), () -> PermissionDefault.ALL);
			// The node is "crowdcontrol.use." plus the lower-cased effect ID, e.g. "Kill" becomes
			// "crowdcontrol.use.kill". Locale.US keeps the lowercasing independent of the server
			// locale, and players pass by default.
			playerStream = playerStream.filter(effectPerm::test);

			// collect into a list
			List<PlayerRef> players = playerStream.collect(Collectors.toList());

			// The empty check must come first: noneMatch is true on an empty list, so the global
			// check would otherwise report FAIL_PERMANENT instead of FAIL_TEMPORARY.
			if (players.isEmpty() && !force)
				throw new CCResponseException(new CCInstantEffectResponse(request.getRequestId(), ResponseStatus.FAIL_TEMPORARY, "No available players online"));

			if (this.isGlobal() && players.stream().noneMatch(plugin::globalEffectsUsableFor) && !force)
				throw new CCResponseException(new CCInstantEffectResponse(request.getRequestId(), ResponseStatus.FAIL_PERMANENT, "Global effects cannot be used on the target streamer"));

			// Randomises order on every call, so code that takes the first entries gets a random
			// player each time.
			Collections.shuffle(players);

			return players;
		};
	}

	@Override
	public void onTrigger(@NotNull PublicEffectPayload request, @NotNull CCPlayer ccPlayer) {
		// One function serves both the tracked-effect receivers (forced) and the execution
		// (unforced), so both apply the same target and permission rules, and each call resolves
		// players afresh.
		Function<Boolean, List<PlayerRef>> playerSupplier = getPlayerSupplier(request, ccPlayer);

		// report tracked effect
		plugin.trackEffect(request.getRequestId(), new TrackedEffect(ForwardingMessageReceiver.ofSuppliedCollection(() -> {
			// Forced mode means an empty target yields no receivers instead of throwing; players
			// without a holder or Player component are dropped.
			return playerSupplier.apply(true).stream()
					.flatMap(playerRef -> {
						Holder<EntityStore> holder = playerRef.getHolder();
						if (holder == null) return Stream.empty();
						return Stream.ofNullable(holder.getComponent(Player.getComponentType()));
					})
					.toList();
		}), request, ccPlayer));

		// run effect
		ccPlayer.sendResponse(ThreadUtil.waitForSuccess(request, remaining -> {
			// The remaining milliseconds from waitForSuccess bound the wait: orTimeout fails the
			// future when they run out, and join then throws.
			boolean success = executeAsync(() -> playerSupplier.apply(false), request, ccPlayer)
					.orTimeout(remaining, TimeUnit.MILLISECONDS).join();
			// A positive duration yields TIMED_BEGIN with that duration; otherwise an instant
			// SUCCESS.
			return success
					? (request.getEffect().getDurationMillis() > 0
					? new CCTimedEffectResponse(request.getRequestId(), ResponseStatus.TIMED_BEGIN, request.getEffect().getDurationMillis())
					: new CCInstantEffectResponse(request.getRequestId(), ResponseStatus.SUCCESS))
					: buildFailure(request, ccPlayer);
		}));
	}
}
