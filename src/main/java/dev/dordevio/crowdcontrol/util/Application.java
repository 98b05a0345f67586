package dev.dordevio.crowdcontrol.util;

import java.util.Objects;

/**
 * The plugin's credentials for the Crowd Control service, read from the environment; empty when
 * unset.
 */
public final class Application {
    /**
     * These values are read once when the class loads, so changing the environment later has no
     * effect until restart.
     */
    public static final String APPLICATION_ID = Objects.requireNonNullElse(System.getenv("CROWDCONTROL_APPLICATION_ID"), "");
    public static final String APPLICATION_SECRET = Objects.requireNonNullElse(System.getenv("CROWDCONTROL_APPLICATION_SECRET"), "");

    private Application() {}
}
