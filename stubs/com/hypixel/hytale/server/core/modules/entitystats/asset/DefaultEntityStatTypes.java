// Stand-in for the Hytale server.
package com.hypixel.hytale.server.core.modules.entitystats.asset;

public final class DefaultEntityStatTypes {
	private DefaultEntityStatTypes() {}

	public static int getHealth() {
		return 0;
	}
}
