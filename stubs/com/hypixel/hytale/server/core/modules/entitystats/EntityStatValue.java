// Stand-in for the Hytale server.
package com.hypixel.hytale.server.core.modules.entitystats;

public class EntityStatValue {
	private volatile float value;
	private final float max;

	EntityStatValue(float value, float max) {
		this.value = value;
		this.max = max;
	}

	public float get() {
		return value;
	}

	public float getMax() {
		return max;
	}

	void set(float value) {
		this.value = Math.min(value, max);
	}
}
