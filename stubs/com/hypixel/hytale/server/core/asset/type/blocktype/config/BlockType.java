// Stand-in for the Hytale server.
package com.hypixel.hytale.server.core.asset.type.blocktype.config;

public final class BlockType {
	public static final String EMPTY_KEY = "Empty";
	public static final int EMPTY_ID = 0;

	private BlockType() {}
}
