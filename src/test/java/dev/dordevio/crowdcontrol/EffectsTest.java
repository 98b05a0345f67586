/*
 * Runs the crowd-control plugin's effects against a live test world. A world and the plugin are
 * loaded once for the whole class. Before each test a player named "Streamer" connects and signs
 * in, which gives the test a fresh CCPlayer, and the player disconnects afterwards. Each test
 * triggers effects through that CCPlayer, reads the newest response it recorded, and checks the
 * result in the player's components, the world's blocks or resources, or the player's chat.
 * Because the world and plugin are static, changes one test makes to the world stay there for the
 * tests that run after it.
 */
package dev.dordevio.crowdcontrol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static live.crowdcontrol.cc4j.websocket.data.ResponseStatus.FAIL_PERMANENT;
import static live.crowdcontrol.cc4j.websocket.data.ResponseStatus.FAIL_TEMPORARY;
import static live.crowdcontrol.cc4j.websocket.data.ResponseStatus.SUCCESS;
import static live.crowdcontrol.cc4j.websocket.data.ResponseStatus.TIMED_BEGIN;
import static live.crowdcontrol.cc4j.websocket.data.ResponseStatus.TIMED_END;

import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.protocol.GameMode;
import com.hypixel.hytale.server.core.entity.entities.Player;
import com.hypixel.hytale.server.core.inventory.ItemStack;
import com.hypixel.hytale.server.core.modules.entity.component.EntityScaleComponent;
import com.hypixel.hytale.server.core.modules.entity.damage.DeathComponent;
import com.hypixel.hytale.server.core.modules.entity.teleport.Teleport;
import com.hypixel.hytale.server.core.modules.entitystats.EntityStatMap;
import com.hypixel.hytale.server.core.modules.entitystats.asset.DefaultEntityStatTypes;
import com.hypixel.hytale.server.core.modules.physics.component.Velocity;
import com.hypixel.hytale.server.core.modules.time.WorldTimeResource;
import com.hypixel.hytale.server.core.permissions.PermissionsModule;
import com.hypixel.hytale.server.core.plugin.PluginLoader;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;
import com.hypixel.hytale.server.npc.entities.NPCEntity;

import example.Main;

import java.nio.file.Path;

import live.crowdcontrol.cc4j.CCPlayer;
import live.crowdcontrol.cc4j.websocket.data.CCEffectResponse;
import live.crowdcontrol.cc4j.websocket.data.CCInstantEffectResponse;
import live.crowdcontrol.cc4j.websocket.data.ResponseStatus;
import live.crowdcontrol.cc4j.websocket.payload.CCUserRecord;
import live.crowdcontrol.cc4j.websocket.payload.PublicEffectPayload;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EffectsTest {
	/**
	 * Viewer named as the purchaser in every payload. The heal test expects this name in its
	 * announcement.
	 */
	private static final CCUserRecord ANNA = new CCUserRecord("viewer-1", "Anna");
	private static World world;
	private static CrowdControlPlugin plugin;
	/**
	 * Replaced for each test by join, so effects from one test act on a different connected player
	 * in the next.
	 */
	private PlayerRef player;
	private CCPlayer ccPlayer;

	@BeforeAll
	static void load(@TempDir Path mods) throws Exception {
		world = Main.createWorld();
		plugin = (CrowdControlPlugin) PluginLoader.load(mods);
	}

	@AfterAll
	static void unload() {
		PluginLoader.shutdown(plugin);
	}

	@BeforeEach
	void join() {
		player = Main.connect(plugin, world, "Streamer", false);
		// The CCPlayer returned here stands for the signed-in streamer. The trigger helpers send
		// every effect through it.
		ccPlayer = Main.signIn(plugin, player);
	}

	@AfterEach
	void leave() {
		Main.disconnect(plugin, player);
	}

	private CCEffectResponse trigger(PublicEffectPayload request) {
		// Reads the newest response as soon as trigger returns, so this relies on the response
		// being recorded before that call comes back.
		ccPlayer.trigger(request);
		return ccPlayer.getResponses().getLast();
	}

	private ResponseStatus trigger(String effectId) {
		// Shorthand for the plain request the tests repeat: zero as the second argument, one as
		// the third, false as the fourth, bought by ANNA and addressed with the streamer's own
		// token.
		return trigger(new PublicEffectPayload(effectId, 0, 1, false, ANNA, ccPlayer.getUserToken())).getStatus();
	}

	private <T> T component(ComponentType<EntityStore, T> type) {
		// Reads a component of the current player's entity from the shared world store. The kill
		// test treats a non-null result as "the player has it".
		return world.getEntityStore().getStore().getComponent(player.getReference(), type);
	}

	private String lastMessage() {
		// Text of the newest chat message sent to the player, rendered with Message.toString.
		return player.getMessages().getLast().toString();
	}

	@Test
	void killSkipsTheDeadAfterwards() {
		// The fourth argument is true here, and the expected announcement names "A viewer" instead
		// of Anna.
		assertEquals(SUCCESS, trigger(new PublicEffectPayload("kill", 0, 0, true, ANNA, ccPlayer.getUserToken())).getStatus());
		assertNotNull(component(DeathComponent.getComponentType()));
		assertEquals("A viewer used Kill Player", lastMessage());
		// Once the player is dead, a further effect is expected to fail temporarily rather than
		// succeed.
		assertEquals(FAIL_TEMPORARY, trigger("launch"));
	}

	@Test
	void healAnnouncesAndFailsAtFullHealth() {
		EntityStatMap stats = component(EntityStatMap.getComponentType());
		// Dropping health to 40 gives heal something to restore. The next assertion expects the
		// full 100 afterwards.
		stats.setStatValue(DefaultEntityStatTypes.getHealth(), 40);
		assertEquals(SUCCESS, trigger(new PublicEffectPayload("heal", 0, 2, false, ANNA, ccPlayer.getUserToken())).getStatus());
		assertEquals(100, stats.get(DefaultEntityStatTypes.getHealth()).get());
		// A third argument of 2 shows up as the "x2" suffix in the announcement.
		assertEquals("Anna used Heal Player x2", lastMessage());
		// At full health a second heal has nothing to do, so it is expected to fail temporarily.
		assertEquals(FAIL_TEMPORARY, trigger("heal"));
	}

	@Test
	void launch() {
		assertEquals(SUCCESS, trigger("launch"));
		// Launch is expected to set the vertical velocity to exactly 20.
		assertEquals(20, component(Velocity.getComponentType()).getVelocity().y);
	}

	@Test
	void digEmptiesTheFloorOnce() {
		assertEquals(SUCCESS, trigger("dig"));
		// Adding the two floor block ids lets one assertion check both blocks against the empty id
		// 0.
		assertEquals(0, world.getBlock(0, 63, 0) + world.getBlock(1, 63, -1));
		// With the floor already gone, a second dig is expected to fail temporarily.
		assertEquals(FAIL_TEMPORARY, trigger("dig"));
	}

	@Test
	void shrinkEndsAfterItsDuration() throws InterruptedException {
		// A timed effect answers TIMED_BEGIN instead of SUCCESS, and the scale is expected to be
		// halved to 0.5 while it runs.
		assertEquals(TIMED_BEGIN, trigger(new PublicEffectPayload("shrink", 300, 1, false, ANNA, ccPlayer.getUserToken())).getStatus());
		assertEquals(0.5f, component(EntityScaleComponent.getComponentType()).getScale());
		// Waits 1000 ms, well beyond the 300 passed as the duration. The end response and the
		// restored scale of 1 are expected to arrive on their own.
		Thread.sleep(1000);
		assertEquals(TIMED_END, ccPlayer.getResponses().getLast().getStatus());
		assertEquals(1f, component(EntityScaleComponent.getComponentType()).getScale());
	}

	@Test
	void deleteItemEmptiesTheHand() {
		assertEquals(SUCCESS, trigger("delete_item"));
		assertTrue(ItemStack.isEmpty(component(Player.getComponentType()).getInventory().getActiveHotbarItem()));
		// With the hand already empty there is nothing left to delete, so this is expected to fail
		// temporarily.
		assertEquals(FAIL_TEMPORARY, trigger("delete_item"));
	}

	@Test
	void respawnTeleportsToTheSpawnPoint() {
		assertEquals(SUCCESS, trigger("respawn"));
		// The expected height of 80 is taken from the Teleport component added for the player.
		assertEquals(80, component(Teleport.getComponentType()).getTransform().getPosition().y);
	}

	@Test
	void timeSetsTheWorldHourOnce() {
		assertEquals(SUCCESS, trigger("time_night"));
		assertEquals(20, world.getEntityStore().getStore().getResource(WorldTimeResource.getResourceType()).getCurrentHour());
		// Setting night again when it is already hour 20 is expected to fail temporarily.
		assertEquals(FAIL_TEMPORARY, trigger("time_night"));
	}

	@Test
	void spawnAddsAnNpcOfTheType() {
		assertEquals(SUCCESS, trigger("spawn_kweebec"));
		Store<EntityStore> store = world.getEntityStore().getStore();
		// Scans every entity in the store for an NPC whose role name starts with "Kweebec_".
		// Entities without an NPC component map to null and are skipped.
		assertTrue(store.getRefs().stream().map(ref -> store.getComponent(ref, NPCEntity.getComponentType()))
			.anyMatch(npc -> npc != null && npc.getRoleName().startsWith("Kweebec_")));
	}

	@Test
	void gameModeSetsCreative() {
		assertEquals(SUCCESS, trigger("gamemode_creative"));
		assertEquals(GameMode.Creative, component(Player.getComponentType()).getGameMode());
	}

	@Test
	void failuresAnnounceNothing() {
		// Counting messages up front lets the last assertion show that none of the three failures
		// announced anything.
		int messages = player.getMessages().size();
		// A token for a user who never signed in matches no player, so the effect finds nobody to
		// act on.
		CCEffectResponse response = trigger(new PublicEffectPayload("launch", 0, 1, false, ANNA, new CCUserRecord("user-nobody", "Nobody")));
		assertEquals("No available players online", ((CCInstantEffectResponse) response).getMessage());
		// Revoking the streamer's launch permission is expected to give the same "No available
		// players online" answer as having no player at all.
		PermissionsModule.get().setPermission(player.getUuid(), "crowdcontrol.use.launch", false);
		assertEquals("No available players online", ((CCInstantEffectResponse) trigger(new PublicEffectPayload("launch", 0, 1, false, ANNA, ccPlayer.getUserToken()))).getMessage());
		assertEquals(FAIL_PERMANENT, trigger("fly"));
		assertEquals(messages, player.getMessages().size());
	}
}
