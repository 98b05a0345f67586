// Stand-in for the Hytale server.
package com.hypixel.hytale.server.core.event.events.player;

import com.hypixel.hytale.server.core.universe.PlayerRef;

public record PlayerDisconnectEvent(PlayerRef getPlayerRef) {
}
