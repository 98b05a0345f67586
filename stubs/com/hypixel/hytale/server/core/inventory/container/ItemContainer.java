// Stand-in for the Hytale server.
package com.hypixel.hytale.server.core.inventory.container;

import com.hypixel.hytale.server.core.inventory.ItemStack;

public class ItemContainer {
	private final ItemStack[] slots;

	public ItemContainer(int capacity) {
		slots = new ItemStack[capacity];
	}

	public synchronized ItemStack getItemStack(short slot) {
		return slots[slot];
	}

	public synchronized void setItemStackForSlot(short slot, ItemStack itemStack) {
		slots[slot] = itemStack;
	}

	public synchronized ItemStack removeItemStackFromSlot(short slot) {
		ItemStack removed = slots[slot];
		slots[slot] = null;
		return removed;
	}
}
