// Stand-in for the Hytale server.
package com.hypixel.hytale.server.core.modules.entity.damage;

public class DamageCause {
	@Deprecated
	public static final DamageCause COMMAND = new DamageCause();
}
