// Stand-in for Minecraft's ResourceKey: an interned (registry id, element id) pair.
package net.minecraft.resources;

import com.mojang.serialization.*;
import java.util.*;
import java.util.concurrent.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;

public final class ResourceKey<T> {
	private static final Map<String, ResourceKey<?>> VALUES = new ConcurrentHashMap<>();
	private final Identifier registryName;
	private final Identifier identifier;

	private ResourceKey(Identifier registryName, Identifier identifier) {
		this.registryName = registryName;
		this.identifier = identifier;
	}

	@SuppressWarnings("unchecked")
	private static <T> ResourceKey<T> intern(Identifier registry, Identifier id) {
		return (ResourceKey<T>) VALUES.computeIfAbsent(registry + " / " + id, k -> new ResourceKey<>(registry, id));
	}

	public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier id) { return intern(registry.identifier, id); }
	public static <T> ResourceKey<Registry<T>> createRegistryKey(Identifier id) { return intern(Registries.ROOT_REGISTRY_NAME, id); }

	public static <T> StreamCodec<FriendlyByteBuf, ResourceKey<T>> streamCodec(ResourceKey<? extends Registry<T>> registry) {
		return Identifier.STREAM_CODEC.map(id -> create(registry, id), ResourceKey::identifier);
	}

	public Identifier identifier() { return identifier; }
	public Identifier registry() { return registryName; }
	public String toString() { return "ResourceKey[" + registryName + " / " + identifier + "]"; }
}
