// Stand-in for the Hytale server.
package com.hypixel.hytale.server.core.entity.entities;

import com.hypixel.hytale.component.ComponentAccessor;
import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.protocol.GameMode;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.inventory.Inventory;
import com.hypixel.hytale.server.core.receiver.IMessageReceiver;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

public class Player implements IMessageReceiver {
	private static final ComponentType<EntityStore, Player> COMPONENT_TYPE = new ComponentType<>();
	private final PlayerRef playerRef;
	private final Inventory inventory = new Inventory();
	private volatile GameMode gameMode = GameMode.Adventure;

	public Player(PlayerRef playerRef) {
		this.playerRef = playerRef;
	}

	public static ComponentType<EntityStore, Player> getComponentType() {
		return COMPONENT_TYPE;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public static void setGameMode(Ref<EntityStore> ref, GameMode gameMode, ComponentAccessor<EntityStore> accessor) {
		accessor.getComponent(ref, COMPONENT_TYPE).gameMode = gameMode;
	}

	@Override
	public void sendMessage(Message message) {
		playerRef.sendMessage(message);
	}
}
