// The host's part and the service's: a Hytale server stand-in with the plug-in, two players, a sign-in and a few viewers' effects.
package example;

import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.math.vector.Vector3d;
import com.hypixel.hytale.server.core.entity.entities.Player;
import com.hypixel.hytale.server.core.event.events.player.PlayerConnectEvent;
import com.hypixel.hytale.server.core.event.events.player.PlayerDisconnectEvent;
import com.hypixel.hytale.server.core.inventory.ItemStack;
import com.hypixel.hytale.server.core.modules.entity.component.EntityScaleComponent;
import com.hypixel.hytale.server.core.modules.entitystats.EntityStatMap;
import com.hypixel.hytale.server.core.modules.entitystats.asset.DefaultEntityStatTypes;
import com.hypixel.hytale.server.core.permissions.PermissionsModule;
import com.hypixel.hytale.server.core.plugin.PluginLoader;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.Universe;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;
import com.hypixel.hytale.server.npc.NPCPlugin;
import com.hypixel.hytale.server.npc.asset.builder.Builder;
import com.hypixel.hytale.server.npc.asset.builder.BuilderInfo;
import com.hypixel.hytale.server.npc.role.Role;

import dev.dordevio.crowdcontrol.CrowdControlPlugin;

import java.nio.file.Path;
import java.util.UUID;

import live.crowdcontrol.cc4j.CCEventType;
import live.crowdcontrol.cc4j.CCMessage;
import live.crowdcontrol.cc4j.CCPlayer;
import live.crowdcontrol.cc4j.IUserRecord;
import live.crowdcontrol.cc4j.websocket.UserToken;
import live.crowdcontrol.cc4j.websocket.data.ProfileType;
import live.crowdcontrol.cc4j.websocket.payload.CCUserRecord;
import live.crowdcontrol.cc4j.websocket.payload.PublicEffectPayload;

/**
 * Runs the plug-in end to end in one process: load it, connect a streamer and a guest, sign the
 * streamer in, wait for a session, then send viewer requests at the streamer and print what
 * changes.
 */
public class Main {
	public static void main(String[] args) throws Exception {
		World world = createWorld();
		// The cast requires the mods folder to hold this plug-in; the tests call the same load
		// with a temporary folder.
		CrowdControlPlugin plugin = (CrowdControlPlugin) PluginLoader.load(Path.of("run", "mods"));
		System.out.println("Registered effects: " + plugin.getCrowdControl().getEffectIds());
		// Only the streamer is an operator, so the guest shows how a non-operator is handled; with
		// AdminRequired set the plug-in tracks no player for it.
		PlayerRef streamer = connect(plugin, world, "Streamer", true);
		PlayerRef guest = connect(plugin, world, "Guest", false);

		CCPlayer ccPlayer = signIn(plugin, streamer);
		awaitSession(ccPlayer);
		System.out.println("Custom effects: " + ccPlayer.getCustomEffects().keySet());
		ccPlayer.getReports().forEach(report -> System.out.println("Report: " + report.status() + " " + report.ids()));
		ccPlayer.getEventManager().dispatch(CCEventType.MESSAGE, new CCMessage("Your effects are live", CCMessage.Level.WARN));

		// the viewers
		ccPlayer.getEventManager().registerEventConsumer(CCEventType.EFFECT_RESPONSE, response -> System.out.println("< " + response));
		// Requests below target the streamer's own user token, apart from one kill further down.
		IUserRecord target = ccPlayer.getUserToken();
		CCUserRecord anna = new CCUserRecord("viewer-1", "Anna");
		Store<EntityStore> store = world.getEntityStore().getStore();
		EntityStatMap stats = store.getComponent(streamer.getReference(), EntityStatMap.getComponentType());
		// Health drops to 40 first, so the heal that follows has room to act unless the maximum is
		// 40 or less; the printed value shows the result.
		stats.setStatValue(DefaultEntityStatTypes.getHealth(), 40);
		trigger(ccPlayer, new PublicEffectPayload("heal", 0, 2, false, anna, target));
		System.out.println("Health: " + stats.get(DefaultEntityStatTypes.getHealth()).get());
		// Shrink is kept in a variable because pause and resume address it by its request id.
		PublicEffectPayload shrink = new PublicEffectPayload("shrink", 2000, 1, true, null, target);
		trigger(ccPlayer, shrink);
		ccPlayer.pause(shrink.getRequestId());
		ccPlayer.resume(shrink.getRequestId());
		System.out.println("Scale: " + store.getComponent(streamer.getReference(), EntityScaleComponent.getComponentType()).getScale());
		// dig, delete_item and time_night each run twice, so the second run meets what the first
		// left behind: a broken floor, an emptied slot, the hour already set. fly is not in the
		// effect set the tests expect to be registered.
		for (String effect : new String[] {"heal", "launch", "dig", "dig", "delete_item", "delete_item", "respawn", "time_night", "time_night", "spawn_kweebec", "gamemode_creative", "fly"})
			trigger(ccPlayer, new PublicEffectPayload(effect, 0, 1, false, anna, target));
		// This kill targets a user record that no connected player signed in as. The kill at the
		// end targets the streamer, after the scale has been read again.
		trigger(ccPlayer, new PublicEffectPayload("kill", 0, 1, false, anna, new CCUserRecord("user-nobody", "Nobody")));
		// Waits 2.5 seconds before reading the scale again, to compare it with the value printed
		// while shrink was running.
		Thread.sleep(2500);
		System.out.println("Scale: " + store.getComponent(streamer.getReference(), EntityScaleComponent.getComponentType()).getScale());
		trigger(ccPlayer, new PublicEffectPayload("kill", 0, 1, false, anna, target));

		disconnect(plugin, streamer);
		disconnect(plugin, guest);
		System.out.println("Streamer tracked: " + (plugin.getCrowdControl().getPlayer(streamer.getUuid()) != null));
		PluginLoader.shutdown(plugin);
	}

	// one world with a stone floor under (0, 64, 0), and the NPC roles the server knows
	public static World createWorld() {
		World world = new World("default");
		// The 3x3 stone patch at y 63 lies under the spawn point (0.5, 64, 0.5) used by connect,
		// the same 3x3 area DigEffect breaks beneath the feet.
		for (int x = -1; x <= 1; x++)
			for (int z = -1; z <= 1; z++)
				world.setBlock(x, 63, z, "Rock_Stone");
		Universe.get().addWorld(world);
		String[] roles = {"Kweebec_Sapling", "Kweebec_Elder", "Trork", "Test_Dummy", "Skeleton_Undead"};
		// Roles get builder ids 0 to 4 by array index; the test adds its own roles from id 100 up
		// so they do not collide with these.
		for (int i = 0; i < roles.length; i++)
			NPCPlugin.get().getBuilderManager().addBuilder(new BuilderInfo(i, roles[i], new Builder<>(Role.class, true)));
		return world;
	}

	public static PlayerRef connect(CrowdControlPlugin plugin, World world, String name, boolean op) {
		PlayerRef playerRef = new PlayerRef(UUID.randomUUID(), name);
		// The operator group is set before the connect event goes out, so it is already in place
		// when the plug-in handles that event.
		if (op)
			PermissionsModule.get().addUserToGroup(playerRef.getUuid(), "OP");
		Universe.get().addPlayer(playerRef);
		world.addPlayer(playerRef, new Vector3d(0.5, 64, 0.5));
		// Hotbar slot 0 gets one iron sword, which gives delete_item something to remove.
		world.getEntityStore().getStore().getComponent(playerRef.getReference(), Player.getComponentType()).getInventory().getHotbar().setItemStackForSlot((short) 0, new ItemStack("Weapon_Sword_Iron", 1));
		// The connect event is dispatched only once the player is in the world with its
		// components, so the plug-in can read them while handling it.
		plugin.getEventRegistry().dispatch(new PlayerConnectEvent(playerRef));
		return playerRef;
	}

	public static void disconnect(CrowdControlPlugin plugin, PlayerRef playerRef) {
		// The disconnect event goes out before the player leaves the universe, the mirror of
		// connect's order.
		plugin.getEventRegistry().dispatch(new PlayerDisconnectEvent(playerRef));
		Universe.get().removePlayer(playerRef);
	}

	// the service links the player's account; the plug-in starts the session three seconds later
	public static CCPlayer signIn(CrowdControlPlugin plugin, PlayerRef playerRef) {
		// getPlayer gives null for a non-operator under AdminRequired, as the test checks, so call
		// this only for a player the plug-in tracks.
		CCPlayer ccPlayer = plugin.getCrowdControl().getPlayer(playerRef.getUuid());
		ccPlayer.connect();
		// All token fields come from the username; for Streamer the id is user-Streamer and the
		// origin is origin-Streamer.
		ccPlayer.authenticate(new UserToken("user-" + playerRef.getUsername(), playerRef.getUsername(), ProfileType.TWITCH, "origin-" + playerRef.getUsername()));
		return ccPlayer;
	}

	/**
	 * Polls every 100 ms up to 100 times, so it gives up after about ten seconds without throwing;
	 * callers check getGameSessionId themselves.
	 */
	public static void awaitSession(CCPlayer ccPlayer) throws InterruptedException {
		for (int i = 0; i < 100 && ccPlayer.getGameSessionId() == null; i++)
			Thread.sleep(100);
	}

	public static void trigger(CCPlayer ccPlayer, PublicEffectPayload request) {
		System.out.println("> a viewer buys " + request.getEffect().getEffectId() + " for " + request.getTarget().getId());
		ccPlayer.trigger(request);
	}
}
