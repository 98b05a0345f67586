// Stand-in for the Hytale server.
package com.hypixel.hytale.protocol;

public enum GameMode {
	Adventure,
	Creative;

	public static final GameMode[] VALUES = values();
}
