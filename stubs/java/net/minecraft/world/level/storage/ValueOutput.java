// Stand-in for Minecraft's ValueOutput: writes saved data into a Gson JsonObject.
package net.minecraft.world.level.storage;

import com.google.gson.*;
import com.mojang.serialization.*;

/**
 * Writes into a Gson JsonObject here, whereas the game's value output writes NBT tags.
 */
public class ValueOutput {
	private final JsonObject json;

	public ValueOutput(JsonObject json) { this.json = json; }
	public JsonObject json() { return json; }
	public void putLong(String key, long value) { json.addProperty(key, value); }
	public void putInt(String key, int value) { json.addProperty(key, value); }
	public void putBoolean(String key, boolean value) { json.addProperty(key, value); }
	public <T> void store(String key, Codec<T> codec, T value) { json.add(key, codec.encodeJson(value)); }

	public ValueOutput child(String key) {
		JsonObject child = new JsonObject();
		json.add(key, child);
		return new ValueOutput(child);
	}

	public <T> TypedOutputList<T> list(String key, Codec<T> codec) {
		JsonArray array = new JsonArray();
		json.add(key, array);
		return new TypedOutputList<>(array, codec);
	}

	public static final class TypedOutputList<T> {
		private final JsonArray array;
		private final Codec<T> codec;

		TypedOutputList(JsonArray array, Codec<T> codec) { this.array = array; this.codec = codec; }
		public void add(T value) { array.add(codec.encodeJson(value)); }
		public boolean isEmpty() { return array.isEmpty(); }
	}
}
