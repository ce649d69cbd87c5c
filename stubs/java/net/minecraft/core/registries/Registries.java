// Stand-in for Minecraft's Registries: the keys of the registries.
package net.minecraft.core.registries;

import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.particles.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.gamerules.*;
import net.minecraft.world.level.material.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

/**
 * Declares only these registry keys; the game defines many more.
 */
public final class Registries {
	public static final Identifier ROOT_REGISTRY_NAME = Identifier.withDefaultNamespace("root");
	public static final ResourceKey<Registry<Block>> BLOCK = create("block");
	public static final ResourceKey<Registry<Fluid>> FLUID = create("fluid");
	public static final ResourceKey<Registry<Item>> ITEM = create("item");
	public static final ResourceKey<Registry<EntityType<?>>> ENTITY_TYPE = create("entity_type");
	public static final ResourceKey<Registry<ParticleType<?>>> PARTICLE_TYPE = create("particle_type");
	public static final ResourceKey<Registry<SoundEvent>> SOUND_EVENT = create("sound_event");
	public static final ResourceKey<Registry<DataComponentType<?>>> DATA_COMPONENT_TYPE = create("data_component_type");
	public static final ResourceKey<Registry<GameRule<?>>> GAME_RULE = create("game_rule");
	public static final ResourceKey<Registry<Attribute>> ATTRIBUTE = create("attribute");
	public static final ResourceKey<Registry<CreativeModeTab>> CREATIVE_MODE_TAB = create("creative_mode_tab");
	public static final ResourceKey<Registry<Level>> DIMENSION = create("dimension");

	private static <T> ResourceKey<Registry<T>> create(String name) { return ResourceKey.createRegistryKey(Identifier.withDefaultNamespace(name)); }
}
