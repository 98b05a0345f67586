/*
 * Effect that takes away whatever the player holds in the active hotbar slot. executeFor reads the
 * inventory from the player's Player component in the world's entity store and answers false when
 * there is nothing to take; buildFailure holds the matching temporary-failure reason.
 */
package dev.dordevio.crowdcontrol.effects;

import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.entity.entities.Player;
import com.hypixel.hytale.server.core.inventory.Inventory;
import com.hypixel.hytale.server.core.inventory.ItemStack;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.World;

import dev.dordevio.crowdcontrol.CrowdControlPlugin;
import dev.dordevio.crowdcontrol.PlayerEffect;

import live.crowdcontrol.cc4j.CCPlayer;
import live.crowdcontrol.cc4j.websocket.data.CCEffectResponse;
import live.crowdcontrol.cc4j.websocket.data.CCInstantEffectResponse;
import live.crowdcontrol.cc4j.websocket.data.ResponseStatus;
import live.crowdcontrol.cc4j.websocket.payload.PublicEffectPayload;

import org.jetbrains.annotations.NotNull;

public class DeleteItemEffect extends PlayerEffect {
	public DeleteItemEffect(CrowdControlPlugin plugin) {
		super(plugin);
	}

	@Override
	public String getEffectID() {
		return "delete_item";
	}

	@Override
	public Message getDisplayName() {
		return Message.raw("Delete Held Item");
	}

	@Override
	protected CCEffectResponse buildFailure(@NotNull PublicEffectPayload request, @NotNull CCPlayer ccPlayer) {
		return new CCInstantEffectResponse(request.getRequestId(), ResponseStatus.FAIL_TEMPORARY, "Player is not holding an item");
	}

	@Override
	protected boolean executeFor(@NotNull PlayerRef playerRef, @NotNull World world, @NotNull PublicEffectPayload request, @NotNull CCPlayer ccPlayer) {
		Inventory inventory = world.getEntityStore().getStore().getComponent(playerRef.getReference(), Player.getComponentType()).getInventory();
		byte slot = inventory.getActiveHotbarSlot();
		// A slot of -1 means no slot is active, so it is tested before the item is read; an empty
		// stack in the active slot also counts as nothing held.
		if (slot == -1 || ItemStack.isEmpty(inventory.getActiveHotbarItem()))
			return false;
		// The whole stack goes, whatever its count; with Main's single iron sword in slot 0, a
		// second delete_item finds that slot empty if it is the active one.
		inventory.getHotbar().removeItemStackFromSlot((short) slot);
		return true;
	}
}
