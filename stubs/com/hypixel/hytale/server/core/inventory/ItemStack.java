// Stand-in for the Hytale server.
package com.hypixel.hytale.server.core.inventory;

public record ItemStack(String itemId, int quantity) {
	public static boolean isEmpty(ItemStack itemStack) {
		return itemStack == null || itemStack.quantity() <= 0;
	}
}
