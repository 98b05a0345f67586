// Stand-in for the Hytale server.
package com.hypixel.hytale.server.core.modules.physics.component;

public class VelocityConfig {
}
