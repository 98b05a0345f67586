// Stand-in for the Hytale server.
package com.hypixel.hytale.server.npc.asset.builder;

public class BuilderInfo {
	private final int index;
	private final String keyName;
	private final Builder<?> builder;

	public BuilderInfo(int index, String keyName, Builder<?> builder) {
		this.index = index;
		this.keyName = keyName;
		this.builder = builder;
	}

	public int getIndex() {
		return index;
	}

	public String getKeyName() {
		return keyName;
	}

	public Builder<?> getBuilder() {
		return builder;
	}
}
