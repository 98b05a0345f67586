// Stand-in for the Hytale server.
package com.hypixel.hytale.server.npc.role;

public class Role {
}
