// Stand-in for Fabric Loader's FabricLoader: the mods read from each fabric.mod.json on the classpath, and their entry points.
package net.fabricmc.loader.api;

import com.google.gson.*;
import java.io.*;
import java.net.*;
import net.fabricmc.loader.api.metadata.*;
import java.util.*;

public final class FabricLoader {
	private static FabricLoader instance;
	private final Map<String, Mod> mods = new LinkedHashMap<>();

	private record Mod(JsonObject json) implements ModContainer, ModMetadata {
		public ModMetadata getMetadata() { return this; }
		public String getId() { return json.get("id").getAsString(); }
		public String getName() { return json.has("name") ? json.get("name").getAsString() : getId(); }
		public JsonElement customJson(String key) { return json.has("custom") ? json.getAsJsonObject("custom").get(key) : null; }
	}

	private FabricLoader() {
		try {
			for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json")))
				try (Reader in = new InputStreamReader(url.openStream())) {
					Mod mod = new Mod(JsonParser.parseReader(in).getAsJsonObject());
					// Duplicate ids overwrite here instead of failing.
					mods.put(mod.getId(), mod);
				}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static synchronized FabricLoader getInstance() {
		if (instance == null) instance = new FabricLoader();
		return instance;
	}

	public Optional<ModContainer> getModContainer(String id) { return Optional.ofNullable(mods.get(id)); }
	public Collection<ModContainer> getAllMods() { return List.copyOf(mods.values()); }
	/**
	 * Always true here; Fabric Loader gives true only in a development environment.
	 */
	public boolean isDevelopmentEnvironment() { return true; }

	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		List<T> result = new ArrayList<>();
		for (Mod mod : mods.values()) {
			JsonObject entrypoints = mod.json.getAsJsonObject("entrypoints");
			if (entrypoints != null && entrypoints.has(key)) for (JsonElement e : entrypoints.getAsJsonArray(key)) {
				String name = e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString();
				try {
					// Only public no-argument constructors work here; Fabric's default adapter
					// also takes Class::member references.
					result.add(type.cast(Class.forName(name, true, FabricLoader.class.getClassLoader()).getConstructor().newInstance()));
				} catch (ReflectiveOperationException ex) {
					throw new IllegalStateException("Cannot create entry point " + name + " for " + key, ex);
				}
			}
		}
		return result;
	}
}
