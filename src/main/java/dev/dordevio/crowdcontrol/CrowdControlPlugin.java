package dev.dordevio.crowdcontrol;

import com.hypixel.hytale.component.Holder;
import com.hypixel.hytale.server.core.HytaleServer;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.entity.entities.Player;
import com.hypixel.hytale.server.core.event.events.player.PlayerConnectEvent;
import com.hypixel.hytale.server.core.event.events.player.PlayerDisconnectEvent;
import com.hypixel.hytale.server.core.plugin.JavaPlugin;
import com.hypixel.hytale.server.core.plugin.JavaPluginInit;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.Universe;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;
import com.hypixel.hytale.server.core.util.Config;

import dev.dordevio.crowdcontrol.util.Application;
import dev.dordevio.crowdcontrol.util.ConsoleReceiver;
import dev.dordevio.crowdcontrol.util.PermissionDefault;
import dev.dordevio.crowdcontrol.util.PermissionWrapper;
import dev.dordevio.crowdcontrol.util.SemVer;
import dev.dordevio.crowdcontrol.util.TrackedEffect;
import dev.dordevio.crowdcontrol.util.TriState;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import live.crowdcontrol.cc4j.CCEventType;
import live.crowdcontrol.cc4j.CCMessage;
import live.crowdcontrol.cc4j.CCPlayer;
import live.crowdcontrol.cc4j.CrowdControl;
import live.crowdcontrol.cc4j.IUserRecord;
import live.crowdcontrol.cc4j.websocket.UserToken;
import live.crowdcontrol.cc4j.websocket.data.CCEffectReport;
import live.crowdcontrol.cc4j.websocket.data.IdentifierType;
import live.crowdcontrol.cc4j.websocket.data.ReportStatus;
import live.crowdcontrol.cc4j.websocket.http.CustomEffect;
import live.crowdcontrol.cc4j.websocket.http.CustomEffectBuilder;
import live.crowdcontrol.cc4j.websocket.http.CustomEffectsOperation;
import live.crowdcontrol.cc4j.websocket.payload.CCUserRecord;
import live.crowdcontrol.cc4j.websocket.payload.PublicEffectPayload;

import org.jetbrains.annotations.CheckReturnValue;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CrowdControlPlugin extends JavaPlugin {
	// constants
	/**
	 * Color of player join messages.
	 */
	public static final Color JOIN_MESSAGE_COLOR = new Color(0xFCE9D4);

	/**
	 * Color usernames.
	 */
	public static final Color USER_COLOR = new Color(0x9F44DB);

	/**
	 * Color effect names.
	 * <p>
	 * Example usage:
	 * <pre>
	 *     Message.join(
	 *         Message.raw("viewer").color(USER_COLOR),
	 *         Message.raw(" used "),
	 *         Message.raw("healPlayer").color(CMD_COLOR)
	 *     )
	 * </pre>
	 */
	public static final Color CMD_COLOR = new Color(0xB15BE3);

	/**
	 * Dimmed variant of the effect name color.
	 */
	public static final Color DIM_CMD_COLOR = new Color(0xA982C2);

	public static final Color ERROR_COLOR = new Color(0xF78080);

	public static final Pattern CUSTOM_EFFECTS_ID_PATTERN = Pattern.compile("^[a-zA-Z0-9_]+$");

	/**
	 * Replacement name for a viewer if no name is provided.
	 */
	public static final Message VIEWER_NAME = Message.raw("A viewer").color(USER_COLOR);

	/**
	 * Random number generator.
	 */
	@Deprecated
	public static final Random RNG = new Random();

	/**
	 * Singleton instance of the plugin.
	 */
	@Nullable
	private static CrowdControlPlugin instance;

	// variables
	/**
	 * CrowdControl instance
	 */
	@Nullable
	private CrowdControl crowdControl;

	// configuration
	/**
	 * Plugin configuration manager object.
	 */
	private final @NotNull Config<PluginConfig> configManager;

	/**
	 * Loaded plugin configuration.
	 */
	private @NotNull PluginConfig config = new PluginConfig();

	// effect registry
	/**
	 * Central registry of effects.
	 */
	private final @NotNull EffectRegister effectRegister = new EffectRegister(this);

	// in-flight requests
	private final Map<UUID, TrackedEffect> trackedEffects = new HashMap<>();

	// permissions
	private final PermissionWrapper permissionUse = new PermissionWrapper(
		"crowdcontrol.use",
		() -> config.isAdminRequired() ? PermissionDefault.OP : PermissionDefault.ALL
	);

	/**
	 * Creates the plugin and loads its configuration.
	 */
	public CrowdControlPlugin(@NotNull JavaPluginInit init) {
		super(init);

		// Set before any setup runs; getInstance returns null only until this constructor has
		// started.
		instance = this;

		getLogger().atInfo().log("[CrowdControlPlugin] Plugin loaded!");

		// load config
		configManager = withConfig("CrowdControl", PluginConfig.CODEC);
		// Loading is asynchronous. Until the future completes, config keeps its default
		// PluginConfig, so permission and global checks made before then use the defaults. The
		// loaded config is then saved back.
		configManager.load().thenApply(config -> {
			this.config = config;
			return configManager.save();
		});
	}

	/**
	 * Sets up the plugin: creates the CrowdControl instance and registers event handlers.
	 */
	@Override
	protected void setup() {
		// The CrowdControl client is created here rather than in the constructor; every handler
		// returns early while it is null. Auth data is stored under the data directory.
		crowdControl = new CrowdControl(
			"Hytale",
			"Hytale",
			Application.APPLICATION_ID,
			Application.APPLICATION_SECRET,
			getDataDirectory().resolve("Auth")
		);

		// Listen for player join events to send a welcome message
		this.getEventRegistry().register(PlayerConnectEvent.class, event -> this.onPlayerJoin(event.getPlayerRef()));

		// Listen for player leave events to clean up resources
		this.getEventRegistry().register(PlayerDisconnectEvent.class, event -> this.onPlayerLeave(event.getPlayerRef()));

		// Initialize players that are already connected
		Universe.get().getPlayers().forEach(this::onPlayerJoin);

		getLogger().atInfo().log("[CrowdControlPlugin] Plugin enabled!");
	}

	@Override
	protected void shutdown() {
		// flush online players
		for (PlayerRef player : Universe.get().getPlayers())
			onPlayerLeave(player);

		// close crowdcontrol
		if (crowdControl != null) {
			crowdControl.close();
			// Cleared so later join, leave and visibility calls see the plugin as disabled.
			crowdControl = null;
		}
		getLogger().atInfo().log("[CrowdControlPlugin] Plugin disabled!");
	}

	/**
	 * Starts the plugin and initializes the effect registry.
	 */
	@Override
	protected void start() {
		super.start();

		// Run init code
		effectRegister.getEffects();
	}

	/**
	 * Quietly does nothing unless the player has both a user token and a token, and the client
	 * exists. A cached game pack is reused; otherwise it is loaded with the player's token.
	 */
	public void startSession(@NotNull CCPlayer ccPlayer) {
		var user = ccPlayer.getUserToken();
		if (user == null)
			return;

		var token = ccPlayer.getToken();
		if (token == null)
			return;

		if (crowdControl == null)
			return;

		// register effects
		var future = crowdControl.getGamePack() != null
			? CompletableFuture.completedFuture(crowdControl.getGamePack())
			: crowdControl.loadGamePack(token);

		future.thenAccept(gamePack -> {
			Map<String, CustomEffect> newEffects;
			if (gamePack != null) {
				// A game pack with no game effects counts as an empty map, so no custom effect is
				// filtered out for clashing.
				Map<String, ?> gameEffects = Objects.requireNonNullElseGet(gamePack.getEffects().getGame(), Collections::emptyMap);
				var myEffects = effectRegister.getEffects();
				var gameEffectIds = gameEffects.keySet().stream().map(id -> id.toLowerCase(Locale.ENGLISH)).collect(Collectors.toSet());
				// Builds the custom-effect list sent to the session. Effects with priority -128 or
				// lower are never offered. IDs that fail CUSTOM_EFFECTS_ID_PATTERN are dropped,
				// and so are IDs the game pack already defines; both checks compare lowercased
				// IDs.
				newEffects = myEffects.stream()
					.filter(effect -> effect.getPriority() > Byte.MIN_VALUE)
					.filter(effect -> CUSTOM_EFFECTS_ID_PATTERN.matcher(effect.getEffectID().toLowerCase(Locale.ENGLISH)).matches())
					.filter(effect -> !gameEffectIds.contains(effect.getEffectID().toLowerCase(Locale.ENGLISH)))
					.sorted((a, b) -> {
						// Higher priority sorts first: for priorities 5 and 2 this returns 2 - 5 =
						// -3 when a is the 2, so b (the 5) goes ahead. Ties fall back to the
						// display name, ignoring case. Because of this order, the 75-effect limit
						// drops the lowest priorities first.
						if (a.getPriority() != b.getPriority()) return b.getPriority() - a.getPriority();
						return a.getExtensionName().computeSortValue().compareToIgnoreCase(b.getExtensionName().computeSortValue());
					})
					.limit(75) // at most 75 custom effects
					.map(e -> {
						// "Custom Effects" always comes first in the category list, ahead of the
						// effect's own categories, which may be null.
						List<String> category = new ArrayList<>();
						category.add("Custom Effects");
						if (e.getCategories() != null) {
							category.addAll(e.getCategories());
						}
						// Keys are lowercased effect IDs. If two effects lowercase to the same
						// key, the toMap merge keeps the first one in sorted order and drops the
						// other.
						return Map.entry(
							e.getEffectID().toLowerCase(Locale.ENGLISH),
							CustomEffectBuilder.builder()
								.name(e.getExtensionName())
								.price(e.getPrice())
								.description(e.getDescription())
								.category(category)
								.image(e.getImage())
								.inactive(e.isInactive())
								.duration(e.getExtensionDuration())
								.build()
						);
					})
					.collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (a, b) -> a));
			} else {
				// Without a game pack an empty map is still sent with "replace-all". This clears
				// any custom effects registered earlier.
				newEffects = Collections.emptyMap();
			}

			getLogger().atInfo().log("Registering custom effects %s (%s, %s)", newEffects.entrySet().stream().map(e -> e.getKey() + ":" + e.getValue().name().getDisplayName()).toList(), gamePack != null, effectRegister.getEffects());

			// Custom effects are set before the session starts, so the session opens with the
			// final effect list and its visibility report.
			ccPlayer.setCustomEffects(Collections.singletonList(new CustomEffectsOperation(
				"replace-all",
				newEffects
			)));

			// start session
			var visibility = getConditionalEffectVisibility(user);
			ccPlayer.startSession(visibility);
		});
	}

	/**
	 * Starts tracking a player or sends them onboarding instructions.
	 * @param playerRef the {@link PlayerRef} to track/onboard
	 */
	public void onPlayerJoin(PlayerRef playerRef) {
		CrowdControl cc = crowdControl;
		if (cc == null) {
			// This plugin is disabled server-side so there is nothing to do
			return;
		}

		// display generic join message
		playerRef.sendMessage(Message.raw("This server is running Crowd Control, developed by plugin-dev.example"));

		// determine if player is a player at all and can be tracked using this plugin
		Holder<EntityStore> holder = playerRef.getHolder();
		// Only refs whose holder has a Player component are tracked; anything else gets just the
		// join message.
		if (holder == null) return;
		Player player = holder.getComponent(Player.getComponentType());
		if (player == null) return;

		// check permission
		UUID uuid = playerRef.getUuid();
		// Players without the use permission are never added to CrowdControl. Whether admin is
		// required comes from config at check time.
		if (!permissionUse.test(uuid)) return;

		// create player object
		CCPlayer ccPlayer = cc.addPlayer(uuid);

		// Every handler below captures playerRef and ccPlayer, so messages go to the player this
		// CCPlayer was created for.
		ccPlayer.getEventManager().registerEventConsumer(CCEventType.MESSAGE, msg -> {
			Message out = Message.raw("[CrowdControl] " + msg.message());
			if (msg.level() == CCMessage.Level.ERROR)
				out.color(new Color(0xFF5555));
			else if (msg.level() == CCMessage.Level.WARN)
				out.color(new Color(0xFFAA00));
			playerRef.sendMessage(out);
		});
		ccPlayer.getEventManager().registerEventConsumer(CCEventType.GENERATED_AUTH_CODE, payload -> {
			getLogger().atInfo().log("generated auth code here");

			String url = ccPlayer.getAuthUrl();
			// With no auth URL the onboarding steps are skipped entirely.
			if (url == null)
				return;

			getLogger().atInfo().log("found their auth url");

			playerRef.sendMessage(Message.raw("Let's link your Crowd Control account, it's easy!"));
			playerRef.sendMessage(Message.raw("Step 1: Press Enter to open the chat"));
			playerRef.sendMessage(Message.raw("Step 2: Hide the game on your streaming software"));
			playerRef.sendMessage(Message.raw("Step 3: Click on this message to open your private login URL").link(url));
			playerRef.sendMessage(Message.raw("Follow the rest of the steps in your browser then re-enable the game in your streaming software!"));
		});
		ccPlayer.getEventManager().registerEventRunnable(CCEventType.AUTHENTICATED, () -> {
			// A repeat AUTHENTICATED event while a session exists must not start a second one.
			if (ccPlayer.getGameSessionId() != null)
				return; // session already active
			UserToken user = ccPlayer.getUserToken();
			if (user == null)
				return;
			playerRef.sendMessage(Message.join(
				Message.raw("You have authenticated as "),
				Message.raw(user.getName()).bold(true)
			));

			// start the session after a short delay
			HytaleServer.SCHEDULED_EXECUTOR.schedule(() -> {
				// Runs on the scheduler thread three seconds later, not on the event thread.
				startSession(ccPlayer);
			}, 3, TimeUnit.SECONDS);
		});
		ccPlayer.getEventManager().registerEventRunnable(CCEventType.SESSION_STARTED, () -> {
			// Visibility is reported even when the user token is null. In that case
			// updateConditionalEffectVisibility itself returns early.
			updateConditionalEffectVisibility(ccPlayer);
			// send interact link
			UserToken user = ccPlayer.getUserToken();
			if (user == null)
				return;
			playerRef.sendMessage(Message.raw("Your Crowd Control session has started! Click here to copy your Interact Link.").link(String.format("https://interact.crowdcontrol.live/#/%s/%s", user.getProfile().getValue(), user.getOriginId())));
		});
		ccPlayer.getEventManager().registerEventConsumer(CCEventType.EFFECT_RESPONSE, (response) -> {
			var requestId = response.getRequestId();
			getLogger().atFine().log("Effect response %s", requestId);
			var status = response.getStatus();
			// Responses for requests never passed to trackEffect are ignored.
			var request = trackedEffects.get(requestId);
			if (request == null)
				return;

			Effect effect;
			try {
				effect = effectRegister.byName(request.request().getEffect().getEffectId());
				if (effect == null)
					throw new IllegalArgumentException("Unknown effect");
			} catch (IllegalArgumentException e) {
				// A tracked request whose effect ID no longer resolves is dropped with no
				// announcement.
				trackedEffects.remove(requestId);
				return;
			}
			switch (status) {
				case SUCCESS -> {
					// announce the effect
					try {
						ConsoleReceiver.INSTANCE.sendMessage(Message.join(
							getViewerName(request.request(), false),
							Message.raw(" used "),
							effect.getProcessedDisplayName(request.request()).color(CMD_COLOR)
						));
						request.receiver().sendMessage(Message.join(
							getViewerName(request.request(), true),
							Message.raw(" used "),
							effect.getProcessedDisplayName(request.request()).color(CMD_COLOR)
						));
					} catch (Exception e) {
						getLogger().atWarning().withCause(e).log("Failed to announce effect");
					}
				}
				// These statuses end tracking without an announcement. Any other status keeps the
				// request tracked for a later response.
				case TIMED_END, FAIL_PERMANENT, FAIL_TEMPORARY, UNKNOWN -> {}
				default -> {return;}
			}
			trackedEffects.remove(requestId);
		});
	}

	/**
	 * Stops tracking a player.
	 * @param playerRef the player to remove from tracking
	 */
	public void onPlayerLeave(@NotNull PlayerRef playerRef) {
		if (crowdControl == null) return;
		crowdControl.removePlayer(playerRef.getUuid());
	}

	// utility methods

	/**
	 * Gets the name of a viewer
	 * @param request the effect request payload
	 * @return viewer name or fallback text
	 */
	public @NotNull Message getViewerName(PublicEffectPayload request, boolean chat) {
		// Anonymous requests, a missing requester and an empty name all show the VIEWER_NAME
		// fallback. The chat flag does not change the result.
		if (request.isAnonymous())
			return VIEWER_NAME;
		CCUserRecord viewer = request.getRequester();
		if (viewer == null)
			return VIEWER_NAME;
		String name = viewer.getName();
		if (name.isEmpty())
			return VIEWER_NAME;
		return Message.raw(name).color(USER_COLOR);
	}

	/**
	 * In global mode every online player qualifies, whatever the user. Otherwise only online
	 * players linked to the user's ID count, and with no client the stream is empty.
	 */
	public Stream<PlayerRef> getPotentialPlayers(IUserRecord user) {
		Stream<PlayerRef> playerStream;
		// get associated players
		if (!config.isGlobal()) {
			playerStream = Optional.ofNullable(crowdControl).stream()
				.flatMap(cc -> cc.getPlayerIds(user.getId()).stream())
				.flatMap(uuid -> Optional.ofNullable(Universe.get().getPlayer(uuid)).stream());
		} else {
			playerStream = Universe.get().getPlayers().stream();
		}
		return playerStream;
	}

	public Stream<PlayerRef> getValidPlayers(IUserRecord user) {
		return getPotentialPlayers(user).filter(PlayerRef::isValid);
	}

	/**
	 * Gets the visibility of conditional effects on a player
	 * @param user player
	 * @return list of effects and their visibility
	 */
	@CheckReturnValue
	public @NotNull CCEffectReport @NotNull [] getConditionalEffectVisibility(IUserRecord user) {
		// argument null checks
		if (user == null)
			return new CCEffectReport[0];
		if (crowdControl == null)
			return new CCEffectReport[0];
		// An empty array is sent as "nothing to report", and the caller skips sending.
		List<PlayerRef> potentialPlayers = getPotentialPlayers(user).collect(Collectors.toList());
		if (potentialPlayers.isEmpty())
			return new CCEffectReport[0];

		// locate global effects
		boolean globalVisible = potentialPlayers.stream().anyMatch(this::globalEffectsUsableFor);

		// categorize effects
		Map<ReportStatus, List<String>> effects = new HashMap<>();

		// add registered effects
		List<Effect> registeredEffects = effectRegister.getEffects();
		// Lowercased so the comparison matches the lowercased IDs in the report.
		List<String> registeredEffectIds = registeredEffects.stream()
			.map(Effect::getEffectID)
			.map(name -> name.toLowerCase(Locale.ENGLISH))
			.toList();

		// add unknown effects
		var unknownEffects = Optional.ofNullable(crowdControl.getGamePack())
			.map(pack -> pack.getEffects().getGame())
			.stream()
			.flatMap(m -> m.keySet().stream())
			.filter(id -> !registeredEffectIds.contains(id)) // don't hide effects that are actually registered
			.collect(Collectors.toList());
		if (!unknownEffects.isEmpty())
			effects.put(ReportStatus.MENU_HIDDEN, unknownEffects);

		// sort all of the effects into their boxes
		for (Effect effect : registeredEffects) {
			String id = effect.getEffectID().toLowerCase(Locale.ENGLISH);

			// visibility
			TriState visibility;
			try {
				// An effect can be visible only if isVisible does not say FALSE. A global effect
				// is also shown only when at least one potential player may use global effects.
				visibility = effect.isVisible(user, potentialPlayers);
				// global effects are only visible if some player may use them
				if (visibility != TriState.FALSE && effect.isGlobal())
					visibility = TriState.fromBoolean(globalVisible);
			} catch (Exception e) {
				getLogger().atWarning().withCause(e).log("Hiding faulty effect %s", id);
				// An exception hides the effect instead of aborting the whole report.
				visibility = TriState.FALSE;
			}

			// UNKNOWN leaves the effect out of the visibility lists, so its current menu state
			// stays as it is.
			if (visibility != TriState.UNKNOWN)
				effects.computeIfAbsent(
					visibility == TriState.TRUE ? ReportStatus.MENU_VISIBLE : ReportStatus.MENU_HIDDEN,
					(k) -> new ArrayList<>()
				).add(id);

			// selectability
			TriState selectable;
			try {
				selectable = effect.isSelectable(user, potentialPlayers);
			} catch (Exception e) {
				getLogger().atWarning().withCause(e).log("Disabling faulty effect %s", id);
				selectable = TriState.FALSE;
			}

			// Selectability is not reported for effects reported as hidden. UNKNOWN visibility
			// still allows it.
			if (selectable != TriState.UNKNOWN && visibility != TriState.FALSE)
				effects.computeIfAbsent(
					selectable == TriState.TRUE ? ReportStatus.MENU_AVAILABLE : ReportStatus.MENU_UNAVAILABLE,
					(k) -> new ArrayList<>()
				).add(id);
		}

		// build report
		var reports = new CCEffectReport[effects.size()];
		int i = 0;

		for (var entry : effects.entrySet()) {
			if (entry.getKey() == ReportStatus.MENU_HIDDEN || entry.getKey() == ReportStatus.MENU_UNAVAILABLE)
				getLogger().atInfo().log("%s effects: %s", entry.getKey().getValue(), entry.getValue());
			reports[i++] = new CCEffectReport(
				IdentifierType.EFFECT,
				entry.getKey(),
				entry.getValue()
			);
		}

		return reports;
	}

	/**
	 * Updates the conditional effect visibility of a {@link CCPlayer}
	 * @param ccPlayer CCPlayer to update visibility for
	 */
	public void updateConditionalEffectVisibility(CCPlayer ccPlayer) {
		getLogger().atFine().log("Updating effect visibility for player %s...", ccPlayer);
		if (ccPlayer == null)
			return;
		getLogger().atFine().log("...with session %s & token %s...", ccPlayer.getGameSessionId(), ccPlayer.getUserToken());
		// Reports are sent only while a session exists and a user token is present.
		if (ccPlayer.getGameSessionId() == null)
			return;
		if (ccPlayer.getUserToken() == null)
			return;
		CCEffectReport[] reports = getConditionalEffectVisibility(ccPlayer.getUserToken());
		getLogger().atFine().log("...with %d reports", reports.length);
		if (reports.length == 0)
			return;
		ccPlayer.sendReport(reports);
	}

	/**
	 * Gets the {@link CCPlayer} of a player
	 * @param player player to get the CCPlayer of
	 * @return CCPlayer object, or empty if not found
	 */
	@NotNull
	@CheckReturnValue
	public Optional<CCPlayer> optionalCCPlayer(@NotNull UUID player) {
		return Optional.ofNullable(crowdControl)
			.map(cc -> cc.getPlayer(player));
	}

	/**
	 * Gets the {@link CCPlayer} of a player
	 * @param player player to get the CCPlayer of
	 * @return CCPlayer object, or empty if not found
	 */
	@NotNull
	@CheckReturnValue
	public Optional<CCPlayer> optionalCCPlayer(@NotNull PlayerRef player) {
		return optionalCCPlayer(player.getUuid());
	}

	public void updateConditionalEffectVisibility(PlayerRef player) {
		updateConditionalEffectVisibility(optionalCCPlayer(player).orElse(null));
	}

	public void updateConditionalEffectVisibility(UUID player) {
		updateConditionalEffectVisibility(optionalCCPlayer(player).orElse(null));
	}

	/**
	 * Reports all the effects on all currently managed players.
	 */
	public void updateConditionalEffectVisibility() {
		if (crowdControl == null)
			return;
		crowdControl.getPlayers().forEach(this::updateConditionalEffectVisibility);
	}

	/**
	 * Determines if global effects may be used based on config for the given player
	 */
	public boolean globalEffectsUsableFor(@NotNull PlayerRef playerRef) {
		if (config.isGlobal())
			return true;

		// Snapshot builds allow global effects for everyone.
		if (SemVer.MOD.isSnapshot())
			return true;

		// otherwise only for the host
		return isHost(playerRef);
	}

	/**
	 * Determines if the given player is the host of the server
	 * @param playerRef the alleged host
	 * @return currently always false
	 */
	public boolean isHost(@NotNull PlayerRef playerRef) {
		// Always false here, so outside global mode and snapshot builds no player can use global
		// effects.
		return false;
	}

	/**
	 * Tracks an effect request until CrowdControl responds to it.
	 * @param requestId the ID of the effect request
	 * @param effect the effect payload
	 */
	public void trackEffect(@NotNull UUID requestId, @NotNull TrackedEffect effect) {
		// Entries are removed only by the EFFECT_RESPONSE handler. A request that never gets a
		// response stays in the map.
		trackedEffects.put(requestId, effect);
	}

	public @Nullable CrowdControl getCrowdControl() {
		return crowdControl;
	}

	/**
	 * Gets the configuration object.
	 * @return the configuration object
	 */
	public @NotNull PluginConfig getConfig() {
		return config;
	}

	public PermissionWrapper getPermissionUse() {
		return permissionUse;
	}

	/**
	 * Gets the CrowdControlPlugin instance.
	 * <p>
	 * <b>Important:</b> this method will return null until the plugin constructor is run.
	 * @return the CrowdControlPlugin instance
	 */
	public static @Nullable CrowdControlPlugin getInstance() {
		return instance;
	}
}
