// Stand-in for Minecraft's Registry: ids, keys and holders of registered values, in registration order.
package net.minecraft.core;

import com.mojang.serialization.*;
import java.util.stream.*;
import net.minecraft.tags.*;
import org.jspecify.annotations.*;
import java.util.*;
import net.minecraft.resources.*;

public interface Registry<T> extends Iterable<T> {
	ResourceKey<? extends Registry<T>> key();
	@Nullable Identifier getKey(T value);
	Optional<ResourceKey<T>> getResourceKey(T value);
	@Nullable T getValue(@Nullable Identifier id);
	@Nullable T getValue(@Nullable ResourceKey<T> key);
	Optional<Holder.Reference<T>> get(Identifier id);
	Optional<HolderSet.Named<T>> get(TagKey<T> tag);
	int getId(@Nullable T value);
	@Nullable T byId(int id);
	int size();
	Set<Identifier> keySet();
	Stream<T> stream();
	Holder<T> wrapAsHolder(T value);

	default int getIdOrThrow(T value) {
		int id = getId(value);
		if (id < 0) throw new IllegalArgumentException("Can't find id for '" + value + "' in " + key());
		return id;
	}

	default T byIdOrThrow(int id) {
		T value = byId(id);
		if (value == null) throw new IllegalArgumentException("No value with id " + id + " in " + key());
		return value;
	}

	/**
	 * Unknown names or values throw IllegalArgumentException here, where Minecraft's codec returns
	 * a decoding error.
	 */
	default Codec<T> byNameCodec() {
		return Codec.STRING.xmap(s -> {
			T value = getValue(Identifier.parse(s));
			if (value == null) throw new IllegalArgumentException("Unknown registry key in " + key().identifier() + ": " + s);
			return value;
		}, v -> {
			Identifier id = getKey(v);
			if (id == null) throw new IllegalArgumentException("Unknown registry element in " + key().identifier() + ": " + v);
			return id.toString();
		});
	}

	default Codec<Holder<T>> holderByNameCodec() { return byNameCodec().xmap(this::wrapAsHolder, Holder::value); }

	@SuppressWarnings("unchecked")
	static <T> T register(Registry<? super T> registry, Identifier id, T value) {
		((MappedRegistry<Object>) registry).register(ResourceKey.create((ResourceKey<Registry<Object>>) registry.key(), id), value);
		return value;
	}

	static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
		((MappedRegistry<V>) registry).register(key, value);
		return value;
	}
}
