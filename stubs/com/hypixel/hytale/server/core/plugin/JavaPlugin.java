// Stand-in for the Hytale server.
package com.hypixel.hytale.server.core.plugin;

import com.hypixel.hytale.codec.builder.BuilderCodec;
import com.hypixel.hytale.event.EventRegistry;
import com.hypixel.hytale.logger.HytaleLogger;
import com.hypixel.hytale.server.core.util.Config;

import java.nio.file.Path;

public abstract class JavaPlugin {
	private final HytaleLogger logger = new HytaleLogger(getClass().getSimpleName());
	private final EventRegistry eventRegistry = new EventRegistry();
	private final Path dataDirectory;

	public JavaPlugin(JavaPluginInit init) {
		dataDirectory = init.dataDirectory();
	}

	public HytaleLogger getLogger() {
		return logger;
	}

	public Path getDataDirectory() {
		return dataDirectory;
	}

	public EventRegistry getEventRegistry() {
		return eventRegistry;
	}

	protected final <T> Config<T> withConfig(String name, BuilderCodec<T> codec) {
		return new Config<>(dataDirectory.resolve(name + ".json"), codec);
	}

	protected void setup() {}

	protected void start() {}

	protected void shutdown() {}
}
