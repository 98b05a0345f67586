// Stand-in for the Hytale server.
package com.hypixel.hytale.server.core.inventory;

import com.hypixel.hytale.server.core.inventory.container.ItemContainer;

public class Inventory {
	private final ItemContainer hotbar = new ItemContainer(9);
	/**
	 * The active slot is fixed at 0 in this stub, unlike the server, where it follows the player's
	 * hotbar selection.
	 */
	private final byte activeHotbarSlot = 0;

	public byte getActiveHotbarSlot() {
		return activeHotbarSlot;
	}

	public ItemStack getActiveHotbarItem() {
		return hotbar.getItemStack(activeHotbarSlot);
	}

	public ItemContainer getHotbar() {
		return hotbar;
	}
}
