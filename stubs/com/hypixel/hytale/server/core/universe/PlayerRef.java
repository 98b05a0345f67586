// Stand-in for the Hytale server: a connected player, who prints and keeps the messages sent to them.
package com.hypixel.hytale.server.core.universe;

import com.hypixel.hytale.component.Holder;
import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.entity.entities.Player;
import com.hypixel.hytale.server.core.receiver.IMessageReceiver;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayerRef implements IMessageReceiver {
	private final UUID uuid;
	private final String username;
	private final Holder<EntityStore> holder = new Holder<>();
	private final List<Message> messages = new CopyOnWriteArrayList<>();
	private volatile Ref<EntityStore> reference;
	private volatile UUID worldUuid;

	public PlayerRef(UUID uuid, String username) {
		this.uuid = uuid;
		this.username = username;
		holder.putComponent(Player.getComponentType(), new Player(this));
	}

	public UUID getUuid() {
		return uuid;
	}

	public String getUsername() {
		return username;
	}

	public Holder<EntityStore> getHolder() {
		return holder;
	}

	public Ref<EntityStore> getReference() {
		return reference;
	}

	public UUID getWorldUuid() {
		return worldUuid;
	}

	public boolean isValid() {
		return reference != null;
	}

	public void setReference(Ref<EntityStore> reference, UUID worldUuid) {
		this.reference = reference;
		this.worldUuid = worldUuid;
	}

	@Override
	public void sendMessage(Message message) {
		messages.add(message);
		System.out.println("[to " + username + "] " + message);
	}

	public List<Message> getMessages() {
		return messages;
	}
}
