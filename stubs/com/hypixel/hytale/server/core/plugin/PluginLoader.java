// Stand-in for the Hytale server: loads the plug-in named by the manifest.json on the class path and starts it, as the server does.
package com.hypixel.hytale.server.core.plugin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

public final class PluginLoader {
	private PluginLoader() {}

	public static JavaPlugin load(Path modsDirectory) throws IOException, ReflectiveOperationException {
		JsonObject manifest;
		try (Reader reader = new InputStreamReader(PluginLoader.class.getClassLoader().getResourceAsStream("manifest.json"), StandardCharsets.UTF_8)) {
			manifest = JsonParser.parseReader(reader).getAsJsonObject();
		}
		Path dataDirectory = modsDirectory.resolve(manifest.get("Group").getAsString() + "_" + manifest.get("Name").getAsString());
		JavaPlugin plugin = (JavaPlugin) Class.forName(manifest.get("Main").getAsString())
			.getConstructor(JavaPluginInit.class)
			.newInstance(new JavaPluginInit(dataDirectory));
		plugin.setup();
		plugin.start();
		return plugin;
	}

	public static void shutdown(JavaPlugin plugin) {
		plugin.shutdown();
	}
}
