// Stand-in for the cc4j client library: the client holding the players and effects; the service is not reached.
package live.crowdcontrol.cc4j;

import java.nio.file.Path;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import live.crowdcontrol.cc4j.websocket.data.GamePack;
import live.crowdcontrol.cc4j.websocket.data.GamePackEffects;

public class CrowdControl {
	private final Map<UUID, CCPlayer> players = new ConcurrentHashMap<>();
	private final Map<String, CCEffect> effects = new ConcurrentHashMap<>();
	private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(Thread.ofPlatform().daemon().factory());
	private volatile GamePack gamePack;

	public CrowdControl(String gameId, String gamePackId, String applicationId, String applicationSecret, Path dataFolder) {}

	public CCPlayer addPlayer(UUID uuid) {
		return players.computeIfAbsent(uuid, $ -> new CCPlayer(this));
	}

	public void removePlayer(UUID uuid) {
		players.remove(uuid);
	}

	public CCPlayer getPlayer(UUID uuid) {
		return players.get(uuid);
	}

	public Collection<CCPlayer> getPlayers() {
		return players.values();
	}

	public List<UUID> getPlayerIds(String userId) {
		return players.entrySet().stream()
			.filter(e -> e.getValue().getUserToken() != null && e.getValue().getUserToken().getId().equals(userId))
			.map(Map.Entry::getKey)
			.toList();
	}

	public void addEffect(String effectId, CCEffect effect) {
		effects.put(effectId, effect);
	}

	CCEffect getEffect(String effectId) {
		return effects.get(effectId);
	}

	public Set<String> getEffectIds() {
		return Set.copyOf(effects.keySet());
	}

	ScheduledExecutorService getTimer() {
		return timer;
	}

	public GamePack getGamePack() {
		return gamePack;
	}

	// service side: the game pack the service would hand out
	public void setGamePack(GamePack gamePack) {
		this.gamePack = gamePack;
	}

	public CompletableFuture<GamePack> loadGamePack(String token) {
		if (gamePack == null)
			gamePack = new GamePack(new GamePackEffects(Map.of()));
		return CompletableFuture.completedFuture(gamePack);
	}

	public void close() {
		players.clear();
		timer.shutdownNow();
	}
}
