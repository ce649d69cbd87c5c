// Stand-in for Minecraft's ValueInput: reads saved data from a Gson JsonObject.
package net.minecraft.world.level.storage;

import com.google.gson.*;
import com.mojang.serialization.*;
import java.util.*;

/**
 * Reads a Gson JsonObject here, whereas the game's value input reads saved NBT tags.
 */
public class ValueInput {
	private final JsonObject json;

	public ValueInput(JsonObject json) { this.json = json; }
	public JsonObject json() { return json; }

	private <T> T getOr(String key, Codec<T> codec, T fallback) {
		try {
			return json.has(key) ? codec.decodeJson(json.get(key)) : fallback;
		} catch (RuntimeException e) {
			return fallback;
		}
	}

	public long getLongOr(String key, long fallback) { return getOr(key, Codec.LONG, fallback); }
	public int getIntOr(String key, int fallback) { return getOr(key, Codec.INT, fallback); }
	public boolean getBooleanOr(String key, boolean fallback) { return getOr(key, Codec.BOOL, fallback); }

	public <T> Optional<T> read(String key, Codec<T> codec) {
		return json.has(key) ? Optional.of(codec.decodeJson(json.get(key))) : Optional.empty();
	}

	public Optional<ValueInput> child(String key) {
		return json.get(key) instanceof JsonObject o ? Optional.of(new ValueInput(o)) : Optional.empty();
	}

	public <T> TypedInputList<T> listOrEmpty(String key, Codec<T> codec) {
		TypedInputList<T> values = new TypedInputList<>();
		if (json.get(key) instanceof JsonArray a) for (JsonElement e : a) values.add(codec.decodeJson(e));
		return values;
	}

	public static final class TypedInputList<T> extends ArrayList<T> {
	}
}
