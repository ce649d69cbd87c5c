// Stand-in for Minecraft's Language: English texts from assets/<namespace>/lang/en_us.json on the classpath.
package net.minecraft.locale;

import com.google.gson.*;
import java.net.*;
import java.nio.charset.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import java.io.*;
import java.util.*;

public final class Language {
	private static Language instance;
	private static int loadedAt = -1;
	private final Map<String, String> storage;

	private Language(Map<String, String> storage) { this.storage = storage; }

	/**
	 * Reloads from the classpath whenever the count of registries plus their entries changes,
	 * unlike the game, whose language is set through Language.inject.
	 */
	public static synchronized Language getInstance() {
		int size = BuiltInRegistries.REGISTRY.size() + BuiltInRegistries.REGISTRY.stream().mapToInt(Registry::size).sum();
		if (instance == null || size != loadedAt) {
			instance = load();
			loadedAt = size;
		}
		return instance;
	}

	private static Language load() {
		TreeSet<String> namespaces = new TreeSet<>();
		namespaces.add(Identifier.DEFAULT_NAMESPACE);
		BuiltInRegistries.REGISTRY.stream().forEach(r -> r.keySet().forEach(id -> namespaces.add(id.getNamespace())));
		Map<String, String> storage = new HashMap<>();
		try {
			for (String ns : namespaces) {
				for (URL url : Collections.list(Language.class.getClassLoader().getResources("assets/" + ns + "/lang/en_us.json"))) {
					try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
						JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> storage.put(e.getKey(), e.getValue().getAsString()));
					}
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return new Language(storage);
	}

	public boolean has(String key) { return storage.containsKey(key); }
	public String getOrDefault(String key) { return getOrDefault(key, key); }
	public String getOrDefault(String key, String fallback) { return storage.getOrDefault(key, fallback); }
}
