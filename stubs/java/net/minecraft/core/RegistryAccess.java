// Stand-in for Minecraft's RegistryAccess: a token for the registries (they are global here: BuiltInRegistries.REGISTRY).
package net.minecraft.core;

public interface RegistryAccess {
	RegistryAccess GLOBAL = new RegistryAccess() {
	};
}
