// Stand-in for the Hytale server.
package com.hypixel.hytale.codec;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public interface Codec<T> {
	Codec<Boolean> BOOLEAN = new Codec<>() {
		@Override
		public Boolean decode(JsonElement json) {
			return json.getAsBoolean();
		}

		@Override
		public JsonElement encode(Boolean value) {
			return new JsonPrimitive(value);
		}
	};

	T decode(JsonElement json);

	JsonElement encode(T value);
}
