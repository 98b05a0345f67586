// Stand-in for the Hytale server.
package com.hypixel.hytale.server.npc;

public interface INonPlayerCharacter {
	String getRoleName();
}
