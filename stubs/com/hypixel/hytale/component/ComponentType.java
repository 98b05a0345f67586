// Stand-in for the Hytale server.
package com.hypixel.hytale.component;

public final class ComponentType<E, T> {
}
