// Stand-in for Fabric API's FabricRegistryBuilder: makes a new registry and registers it in the root registry.
package net.fabricmc.fabric.api.event.registry;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class FabricRegistryBuilder<T> {
	private final ResourceKey<Registry<T>> key;

	private FabricRegistryBuilder(ResourceKey<Registry<T>> key) { this.key = key; }

	public static <T> FabricRegistryBuilder<T> create(ResourceKey<Registry<T>> key) { return new FabricRegistryBuilder<>(key); }

	public MappedRegistry<T> buildAndRegister() {
		return Registry.register(BuiltInRegistries.REGISTRY, key.identifier(), new MappedRegistry<>(key));
	}
}
