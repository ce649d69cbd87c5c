// Stand-in for Minecraft's MappedRegistry: the one Registry implementation; tags load lazily from classpath JSON.
package net.minecraft.core;

import com.google.gson.*;
import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.util.stream.*;
import net.minecraft.tags.*;
import org.jspecify.annotations.*;
import org.slf4j.*;
import java.util.*;
import net.minecraft.resources.*;

public class MappedRegistry<T> implements Registry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final List<Holder.Reference<T>> byId = new ArrayList<>();
	private final Map<Identifier, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
	private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
	private final Map<T, Integer> toId = new IdentityHashMap<>();
	private final Map<TagKey<T>, Optional<HolderSet.Named<T>>> tags = new HashMap<>();
	private int tagsLoadedAt = -1;

	public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

	public Holder.Reference<T> register(ResourceKey<T> key, T value) {
		if (byLocation.containsKey(key.identifier())) throw new IllegalStateException("Adding duplicate key '" + key + "' to registry");
		if (byValue.containsKey(value)) throw new IllegalStateException("Adding duplicate value '" + value + "' to registry");
		Holder.Reference<T> ref = new Holder.Reference<>(this, key, value);
		toId.put(value, byId.size());
		byId.add(ref);
		byLocation.put(key.identifier(), ref);
		byValue.put(value, ref);
		return ref;
	}

	public ResourceKey<? extends Registry<T>> key() { return key; }

	public @Nullable Identifier getKey(T value) {
		Holder.Reference<T> ref = byValue.get(value);
		return ref == null ? null : ref.key().identifier();
	}

	public Optional<ResourceKey<T>> getResourceKey(T value) { return Optional.ofNullable(byValue.get(value)).map(Holder.Reference::key); }

	public @Nullable T getValue(@Nullable Identifier id) {
		Holder.Reference<T> ref = byLocation.get(id);
		return ref == null ? null : ref.value();
	}

	public @Nullable T getValue(@Nullable ResourceKey<T> key) { return key == null ? null : getValue(key.identifier()); }
	public Optional<Holder.Reference<T>> get(Identifier id) { return Optional.ofNullable(byLocation.get(id)); }

	/**
	 * Tags are read lazily from classpath JSON and cached until another value is registered,
	 * whereas Minecraft binds tags when data packs load.
	 */
	public Optional<HolderSet.Named<T>> get(TagKey<T> tag) {
		if (tagsLoadedAt != byId.size()) {
			tags.clear();
			tagsLoadedAt = byId.size();
		}
		Optional<HolderSet.Named<T>> set = tags.get(tag);
		if (set == null) {
			List<Holder<T>> values = loadTag(tag.location(), new LinkedHashSet<>());
			set = values == null ? Optional.empty() : Optional.of(new HolderSet.Named<>(tag, values));
			tags.put(tag, set);
		}
		return set;
	}

	private @Nullable List<Holder<T>> loadTag(Identifier id, Set<Identifier> visiting) {
		if (!visiting.add(id)) throw new IllegalStateException("Tag cycle through #" + id + " in " + key.identifier());
		String path = "data/" + id.getNamespace() + "/tags/" + key.identifier().getPath() + "/" + id.getPath() + ".json";
		LinkedHashSet<Holder<T>> result = new LinkedHashSet<>();
		boolean found = false;
		try {
			for (URL url : Collections.list(MappedRegistry.class.getClassLoader().getResources(path))) {
				found = true;
				JsonObject json;
				try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
					json = JsonParser.parseReader(reader).getAsJsonObject();
				}
				if (json.has("replace") && json.get("replace").getAsBoolean()) result.clear();
				for (JsonElement e : json.getAsJsonArray("values")) {
					String entry = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
					if (entry.startsWith("#")) {
						List<Holder<T>> sub = loadTag(Identifier.parse(entry.substring(1)), visiting);
						if (sub == null) LoggerFactory.getLogger(MappedRegistry.class).warn("Missing tag {} referenced by {}", entry, path);
						else result.addAll(sub);
					} else {
						// The required flag of object entries is never read: unknown ids and
						// missing tags are logged and skipped, whereas Minecraft's tag loader
						// fails the tag unless the entry is marked not required.
						Holder.Reference<T> ref = byLocation.get(Identifier.parse(entry));
						if (ref == null) LoggerFactory.getLogger(MappedRegistry.class).warn("Unknown {} {} in {}", key.identifier(), entry, path);
						else result.add(ref);
					}
				}
			}
		} catch (java.io.IOException ex) {
			throw new java.io.UncheckedIOException(ex);
		}
		visiting.remove(id);
		return found ? new ArrayList<>(result) : null;
	}

	public int getId(@Nullable T value) { Integer id = value == null ? null : toId.get(value); return id == null ? -1 : id; }
	public @Nullable T byId(int id) { return id >= 0 && id < byId.size() ? byId.get(id).value() : null; }
	public int size() { return byId.size(); }
	public Set<Identifier> keySet() { return Collections.unmodifiableSet(byLocation.keySet()); }
	public Stream<T> stream() { return byId.stream().map(Holder.Reference::value); }

	public Holder<T> wrapAsHolder(T value) {
		Holder.Reference<T> ref = byValue.get(value);
		return ref != null ? ref : Holder.direct(value);
	}

	public Iterator<T> iterator() { return stream().iterator(); }
	public String toString() { return "Registry[" + key.identifier() + "]"; }
}
