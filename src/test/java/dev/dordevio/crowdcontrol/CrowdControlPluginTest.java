/*
 * JUnit tests that drive the plug-in through the same helpers as Main: load it from a temporary
 * mods folder, connect players, sign in, and inspect what it stores or sends. One world is built
 * for the whole class, while each test loads a fresh plug-in and records its players so the
 * after-each step can disconnect them and shut the plug-in down. One test adds NPC roles to the
 * shared builder registry and removes them again.
 */
package dev.dordevio.crowdcontrol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.plugin.PluginLoader;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.npc.NPCPlugin;
import com.hypixel.hytale.server.npc.asset.builder.Builder;
import com.hypixel.hytale.server.npc.asset.builder.BuilderInfo;
import com.hypixel.hytale.server.npc.role.Role;

import dev.dordevio.crowdcontrol.effects.KillEffect;
import dev.dordevio.crowdcontrol.util.TriState;

import example.Main;

import java.awt.Color;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import live.crowdcontrol.cc4j.CCEventType;
import live.crowdcontrol.cc4j.CCMessage;
import live.crowdcontrol.cc4j.CCPlayer;
import live.crowdcontrol.cc4j.IUserRecord;
import live.crowdcontrol.cc4j.websocket.data.CCEffectReport;
import live.crowdcontrol.cc4j.websocket.data.GamePack;
import live.crowdcontrol.cc4j.websocket.data.GamePackEffects;
import live.crowdcontrol.cc4j.websocket.data.ReportStatus;
import live.crowdcontrol.cc4j.websocket.payload.CCName;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CrowdControlPluginTest {
	private static World world;
	/**
	 * A new temporary directory for each test, so no settings file is left over from an earlier
	 * test.
	 */
	@TempDir
	Path mods;
	private CrowdControlPlugin plugin;
	/**
	 * Players connected through connect below, kept so unload can disconnect them.
	 */
	private final List<PlayerRef> players = new ArrayList<>();

	@BeforeAll
	static void createWorld() {
		world = Main.createWorld();
	}

	@AfterEach
	void unload() {
		// Players leave first, while the plug-in that receives their disconnect events is still
		// loaded.
		players.forEach(player -> Main.disconnect(plugin, player));
		PluginLoader.shutdown(plugin);
	}

	private Path settings() {
		// Where the plug-in keeps its settings inside the mods folder.
		return mods.resolve("dev.dordevio_CrowdControl/CrowdControl.json");
	}

	private PlayerRef connect(String name, boolean op) {
		PlayerRef player = Main.connect(plugin, world, name, op);
		players.add(player);
		return player;
	}

	@Test
	void loadSavesSettingsAndRegistersEffects() throws Exception {
		plugin = (CrowdControlPlugin) PluginLoader.load(mods);
		// Compared as parsed JSON so formatting and key order do not matter; a fresh load writes
		// both flags as false.
		assertEquals(JsonParser.parseString("{\"AdminRequired\": false, \"Global\": false}"), JsonParser.parseString(Files.readString(settings())));
		// The two Kweebec roles from Main.createWorld are expected to share spawn_kweebec, and
		// Test_Dummy and Skeleton_Undead get no spawn effect.
		assertEquals(Set.of("kill", "launch", "dig", "shrink", "grow", "heal", "delete_item", "respawn", "time_day", "time_night", "spawn_kweebec", "spawn_trork", "gamemode_creative"),
			plugin.getCrowdControl().getEffectIds());
	}

	@Test
	void adminRequiredKeepsOthersOut() throws Exception {
		Files.createDirectories(settings().getParent());
		// The settings file is written before loading, so the plug-in starts with AdminRequired on
		// and Global absent.
		Files.writeString(settings(), "{\"AdminRequired\": true}");
		plugin = (CrowdControlPlugin) PluginLoader.load(mods);
		PlayerRef guest = connect("Guest", false);
		assertNull(plugin.getCrowdControl().getPlayer(guest.getUuid()));
		// The guest is not tracked and gets exactly one chat message.
		assertEquals(1, guest.getMessages().size());
		assertNotNull(plugin.getCrowdControl().getPlayer(connect("Admin", true).getUuid()));
	}

	@Test
	void signInStartsASessionWithTheCustomEffects() throws Exception {
		plugin = (CrowdControlPlugin) PluginLoader.load(mods);
		PlayerRef streamer = connect("Streamer", true);
		CCPlayer ccPlayer = Main.signIn(plugin, streamer);
		Main.awaitSession(ccPlayer);
		assertNotNull(ccPlayer.getGameSessionId());
		List<String> messages = streamer.getMessages().stream().map(Message::toString).toList();
		// The login step must carry the same auth URL that the CCPlayer holds.
		assertTrue(messages.contains("Step 3: Click on this message to open your private login URL <" + ccPlayer.getAuthUrl() + ">"));
		assertTrue(messages.contains("You have authenticated as Streamer"));
		assertTrue(messages.getLast().startsWith("Your Crowd Control session has started!"));
		// Every registered effect is sent as a custom effect, under the Custom Effects category.
		assertEquals(plugin.getCrowdControl().getEffectIds(), ccPlayer.getCustomEffects().keySet());
		assertEquals(List.of("Custom Effects"), ccPlayer.getCustomEffects().get("kill").category());
		assertFalse(ccPlayer.getReports().isEmpty());

		ccPlayer.getEventManager().dispatch(CCEventType.MESSAGE, new CCMessage("Oops", CCMessage.Level.ERROR));
		assertEquals(new Color(0xFF5555), streamer.getMessages().getLast().getColor());
		Main.disconnect(plugin, streamer);
		assertNull(plugin.getCrowdControl().getPlayer(streamer.getUuid()));
	}

	@Test
	void customEffectsLeaveOutGamePackIdsAndKeepTheFirst75() throws Exception {
		for (int i = 0; i < 80; i++)
			NPCPlugin.get().getBuilderManager().addBuilder(new BuilderInfo(100 + i, String.format("Mob%02d", i), new Builder<>(Role.class, true)));
		try {
			plugin = (CrowdControlPlugin) PluginLoader.load(mods);
		} finally {
			// They are removed right after loading, even when loading throws, so the shared
			// builder registry holds only Main's roles for later tests.
			for (int i = 0; i < 80; i++)
				NPCPlugin.get().getBuilderManager().getAllBuilders().remove(100 + i);
		}
		// The game pack lists Kill, and the test expects that to keep kill out of the custom
		// effects.
		plugin.getCrowdControl().setGamePack(new GamePack(new GamePackEffects(Map.of("Kill", new CCName("Kill")))));
		CCPlayer ccPlayer = Main.signIn(plugin, connect("Streamer", true));
		plugin.startSession(ccPlayer);
		Set<String> sent = ccPlayer.getCustomEffects().keySet();
		// by name: Creative Mode ... Spawn Kweebec, Spawn Mob00 ... Spawn Mob63; later ones are cut
		assertEquals(75, sent.size());
		assertTrue(sent.containsAll(List.of("gamemode_creative", "spawn_mob63")));
		assertFalse(sent.contains("kill") || sent.contains("spawn_mob64") || sent.contains("spawn_trork"));
	}

	@Test
	void visibilityHidesUnknownAndFaultyEffects() throws Exception {
		plugin = (CrowdControlPlugin) PluginLoader.load(mods);
		plugin.getCrowdControl().setGamePack(new GamePack(new GamePackEffects(Map.of("jump", new CCName("Jump"), "kill", new CCName("Kill")))));
		// effectRegister is private, so reflection is used to add an effect whose visibility check
		// throws.
		Field register = CrowdControlPlugin.class.getDeclaredField("effectRegister");
		register.setAccessible(true);
		((EffectRegister) register.get(plugin)).getEffects().add(new KillEffect(plugin) {
			@Override
			public String getEffectID() {
				return "faulty";
			}

			@Override
			public TriState isVisible(IUserRecord user, List<PlayerRef> potentialPlayers) {
				throw new IllegalStateException("broken");
			}
		});
		CCPlayer ccPlayer = Main.signIn(plugin, connect("Streamer", true));
		Map<ReportStatus, List<String>> reports = Arrays.stream(plugin.getConditionalEffectVisibility(ccPlayer.getUserToken()))
			.collect(Collectors.toMap(CCEffectReport::status, CCEffectReport::ids));
		// jump is in the game pack but has no registered effect, and faulty throws from isVisible;
		// both are expected hidden, in this order, while kill is not in that list.
		assertEquals(List.of("jump", "faulty"), reports.get(ReportStatus.MENU_HIDDEN));
		assertTrue(reports.get(ReportStatus.MENU_VISIBLE).contains("time_day"));
	}
}
