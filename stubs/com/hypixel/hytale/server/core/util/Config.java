// Stand-in for the Hytale server.
package com.hypixel.hytale.server.core.util;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hypixel.hytale.codec.builder.BuilderCodec;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

public class Config<T> {
	private final Path file;
	private final BuilderCodec<T> codec;
	private volatile T value;

	public Config(Path file, BuilderCodec<T> codec) {
		this.file = file;
		this.codec = codec;
	}

	public CompletableFuture<T> load() {
		try {
			value = codec.decode(Files.exists(file) ? JsonParser.parseString(Files.readString(file)) : new JsonObject());
			return CompletableFuture.completedFuture(value);
		} catch (IOException e) {
			return CompletableFuture.failedFuture(e);
		}
	}

	public T get() {
		return value;
	}

	public CompletableFuture<Void> save() {
		try {
			Files.createDirectories(file.getParent());
			Files.writeString(file, new GsonBuilder().setPrettyPrinting().create().toJson(codec.encode(value)));
			return CompletableFuture.completedFuture(null);
		} catch (IOException e) {
			return CompletableFuture.failedFuture(e);
		}
	}
}
