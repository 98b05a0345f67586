// Stand-in for the Hytale server.
package com.hypixel.hytale.codec.builder;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hypixel.hytale.codec.Codec;
import com.hypixel.hytale.codec.KeyedCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class BuilderCodec<T> implements Codec<T> {
	private final Supplier<T> factory;
	private final List<Field<T, ?>> fields = new ArrayList<>();

	private BuilderCodec(Supplier<T> factory) {
		this.factory = factory;
	}

	public static <T> BuilderCodec<T> builder(Class<T> type, Supplier<T> factory) {
		return new BuilderCodec<>(factory);
	}

	public <F> BuilderCodec<T> append(KeyedCodec<F> codec, Setter<T, F> setter, Getter<T, F> getter) {
		fields.add(new Field<>(codec, setter, getter));
		return this;
	}

	public BuilderCodec<T> add() {
		return this;
	}

	public BuilderCodec<T> build() {
		return this;
	}

	@Override
	public T decode(JsonElement json) {
		T value = factory.get();
		for (Field<T, ?> field : fields)
			field.read(value, json.getAsJsonObject());
		return value;
	}

	@Override
	public JsonElement encode(T value) {
		JsonObject json = new JsonObject();
		for (Field<T, ?> field : fields)
			field.write(value, json);
		return json;
	}

	public interface Setter<T, F> {
		void set(T object, F value, Object extraInfo);
	}

	public interface Getter<T, F> {
		F get(T object, Object extraInfo);
	}

	private record Field<T, F>(KeyedCodec<F> codec, Setter<T, F> setter, Getter<T, F> getter) {
		void read(T value, JsonObject json) {
			if (json.has(codec.key()))
				setter.set(value, codec.codec().decode(json.get(codec.key())), null);
		}

		void write(T value, JsonObject json) {
			json.add(codec.key(), codec.codec().encode(getter.get(value, null)));
		}
	}
}
