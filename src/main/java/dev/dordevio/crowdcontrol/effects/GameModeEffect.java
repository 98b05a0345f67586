/*
 * Timed effect that switches the targeted player into one game mode and back to Adventure when it
 * ends. The enum value given at construction drives the id, the display name and the failure
 * reason, and executeFor refuses a player already in that mode.
 */
package dev.dordevio.crowdcontrol.effects;

import com.hypixel.hytale.protocol.GameMode;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.entity.entities.Player;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.World;

import dev.dordevio.crowdcontrol.CrowdControlPlugin;
import dev.dordevio.crowdcontrol.PlayerTimedEffect;

import java.util.Locale;

import live.crowdcontrol.cc4j.CCPlayer;
import live.crowdcontrol.cc4j.websocket.data.CCEffectResponse;
import live.crowdcontrol.cc4j.websocket.data.CCInstantEffectResponse;
import live.crowdcontrol.cc4j.websocket.data.ResponseStatus;
import live.crowdcontrol.cc4j.websocket.http.CustomEffectDuration;
import live.crowdcontrol.cc4j.websocket.payload.PublicEffectPayload;

import org.jetbrains.annotations.NotNull;

public class GameModeEffect extends PlayerTimedEffect {
	private final GameMode gameMode;

	public GameModeEffect(CrowdControlPlugin plugin, GameMode gameMode) {
		super(plugin);
		this.gameMode = gameMode;
	}

	@Override
	public String getEffectID() {
		// The enum name is lower-cased with a fixed locale so the id does not vary with the
		// server's default locale; Creative gives gamemode_creative, the id the tests expect.
		return "gamemode_" + gameMode.name().toLowerCase(Locale.ENGLISH);
	}

	@Override
	public Message getDisplayName() {
		// Uses the enum name as written, so Creative reads Creative Mode.
		return Message.raw(gameMode.name() + " Mode");
	}

	@Override
	public CustomEffectDuration getExtensionDuration() {
		return new CustomEffectDuration(30);
	}

	@Override
	protected CCEffectResponse buildFailure(@NotNull PublicEffectPayload request, @NotNull CCPlayer ccPlayer) {
		return new CCInstantEffectResponse(request.getRequestId(), ResponseStatus.FAIL_TEMPORARY, "Player is already in " + gameMode.name() + " mode");
	}

	@Override
	protected boolean executeFor(@NotNull PlayerRef playerRef, @NotNull World world, @NotNull PublicEffectPayload request, @NotNull CCPlayer ccPlayer) {
		var store = world.getEntityStore().getStore();
		var ref = playerRef.getReference();
		// Reading the Player component first avoids reporting success for a switch that would
		// change nothing.
		if (store.getComponent(ref, Player.getComponentType()).getGameMode() == gameMode)
			return false;
		Player.setGameMode(ref, gameMode, store);
		return true;
	}

	@Override
	public void onEndFor(@NotNull PlayerRef playerRef, @NotNull World world, @NotNull PublicEffectPayload request, @NotNull CCPlayer ccPlayer) {
		// Ending always sets Adventure, whichever mode the player had before the effect started.
		Player.setGameMode(playerRef.getReference(), GameMode.Adventure, world.getEntityStore().getStore());
	}
}
