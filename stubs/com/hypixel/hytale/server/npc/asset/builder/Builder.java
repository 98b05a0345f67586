// Stand-in for the Hytale server.
package com.hypixel.hytale.server.npc.asset.builder;

public record Builder<T>(Class<T> category, boolean isSpawnable) {
}
