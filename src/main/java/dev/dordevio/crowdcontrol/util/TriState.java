/*
 * Gives a nullable Boolean three named constants, so an unset value has its own state, and
 * converts in both directions.
 */
package dev.dordevio.crowdcontrol.util;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum TriState {
    TRUE(true),
    FALSE(false),
    UNKNOWN(null);

    private final Boolean value;

    TriState(Boolean value) {
        this.value = value;
    }

    public static @NotNull TriState fromBoolean(@Nullable Boolean value) {
        return value == null ? UNKNOWN : value ? TRUE : FALSE;
    }

    public @Nullable Boolean getBoolean() {
        return value;
    }

    public boolean getPrimitiveBoolean() {
        // UNKNOWN counts as false here.
        return value == null ? false : value;
    }
}
