// Stand-in for the Hytale server.
package com.hypixel.hytale.server.core.modules.entity.damage;

public record Damage(Source source, DamageCause cause, float amount) {
	public static final Source NULL_SOURCE = new Source() {};

	public interface Source {
	}
}
