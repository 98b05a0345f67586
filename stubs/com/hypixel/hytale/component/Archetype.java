// Stand-in for the Hytale server.
package com.hypixel.hytale.component;

import java.util.Set;

public record Archetype<E>(Set<ComponentType<E, ?>> types) {
	public boolean contains(ComponentType<E, ?> type) {
		return types.contains(type);
	}
}
