// Stand-in for Minecraft's BlockTags: vanilla block tag keys (contents in data/minecraft/tags/block).
package net.minecraft.tags;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;

public final class BlockTags {
	public static final TagKey<Block> LEAVES = create("leaves");
	public static final TagKey<Block> WOOL = create("wool");
	public static final TagKey<Block> NYLIUM = create("nylium");
	public static final TagKey<Block> SAND = create("sand");
	public static final TagKey<Block> ENDERMAN_HOLDABLE = create("enderman_holdable");
	public static final TagKey<Block> SWORD_EFFICIENT = create("sword_efficient");
	public static final TagKey<Block> REPLACEABLE = create("replaceable");
	public static final TagKey<Block> FLOWERS = create("flowers");
	public static final TagKey<Block> BEE_GROWABLES = create("bee_growables");
	public static final TagKey<Block> DIRT = create("dirt");
	public static final TagKey<Block> SCULK_REPLACEABLE = create("sculk_replaceable");
	public static final TagKey<Block> SNOW = create("snow");
	public static final TagKey<Block> CROPS = create("crops");
	public static final TagKey<Block> ICE = create("ice");
	public static final TagKey<Block> NETHER_CARVER_REPLACEABLES = create("nether_carver_replaceables");
	public static final TagKey<Block> FIRE = create("fire");

	private static TagKey<Block> create(String name) { return TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name)); }
}
