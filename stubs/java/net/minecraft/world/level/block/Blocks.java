// Stand-in for Minecraft's Blocks: the registered blocks the mod, the flat worlds and the vanilla tags name.
package net.minecraft.world.level.block;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.material.*;
import static net.minecraft.world.level.block.Block.*;
public class Blocks {
	public static final Block AIR = register("air", new Block(0f, Block.AIR | REPLACEABLE | PUSH_DESTROY, SoundType.STONE));
	public static final Block STONE = solid("stone", 6f, SoundType.STONE);
	public static final Block ANDESITE = solid("andesite", 6f, SoundType.STONE);
	public static final Block GRASS_BLOCK = solid("grass_block", 0.6f, SoundType.GRASS);
	public static final Block DIRT = solid("dirt", 0.5f, SoundType.GRAVEL);
	public static final Block COARSE_DIRT = solid("coarse_dirt", 0.5f, SoundType.GRAVEL);
	public static final Block PODZOL = solid("podzol", 0.5f, SoundType.GRAVEL);
	public static final Block COBBLESTONE = solid("cobblestone", 6f, SoundType.STONE);
	public static final Block BEDROCK = register("bedrock", new Block(3600000f, SOLID | PUSH_BLOCK, SoundType.STONE));
	/**
	 * Water and lava have no level property here, unlike Minecraft.
	 */
	public static final Block WATER = register("water", new LiquidBlock(Fluids.WATER));
	public static final Block LAVA = register("lava", new LiquidBlock(Fluids.LAVA));
	public static final Block SAND = solid("sand", 0.5f, SoundType.SAND);
	public static final Block RED_SAND = solid("red_sand", 0.5f, SoundType.SAND);
	public static final Block GRAVEL = solid("gravel", 0.6f, SoundType.GRAVEL);
	/**
	 * Minecraft's logs also have an axis property, which is left out here.
	 */
	public static final Block OAK_LOG = solid("oak_log", 2f, SoundType.WOOD);
	/**
	 * Only waterlogged here; Minecraft's leaves also have distance and persistent properties.
	 */
	public static final Block OAK_LEAVES = register("oak_leaves", new Block(0.2f, SOLID | PUSH_DESTROY, SoundType.GRASS, BlockStateProperties.WATERLOGGED));
	/**
	 * Glass uses the glass sound in Minecraft, not stone.
	 */
	public static final Block GLASS = solid("glass", 0.3f, SoundType.STONE);
	public static final Block SHORT_GRASS = register("short_grass", new BushBlock(true));
	public static final Block DEAD_BUSH = register("dead_bush", new BushBlock(true));
	public static final Block WHITE_WOOL = solid("white_wool", 0.8f, SoundType.GRASS);
	public static final Block DANDELION = register("dandelion", new BushBlock(false));
	public static final Block POPPY = register("poppy", new BushBlock(false));
	public static final Block WHEAT = register("wheat", new BushBlock(false));
	public static final Block FIRE = register("fire", new FireBlock());
	public static final Block ICE = solid("ice", 0.5f, SoundType.STONE);
	/**
	 * Minecraft's snow also has a layers property, which is left out here.
	 */
	public static final Block SNOW = register("snow", new Block(0.1f, REPLACEABLE | PUSH_DESTROY, SoundType.SAND));
	public static final Block SNOW_BLOCK = solid("snow_block", 0.2f, SoundType.SAND);
	public static final Block NETHERRACK = solid("netherrack", 0.4f, SoundType.STONE);
	public static final Block CRIMSON_NYLIUM = solid("crimson_nylium", 0.4f, SoundType.STONE);
	public static final Block MYCELIUM = solid("mycelium", 0.6f, SoundType.GRASS);
	public static final Block END_STONE = solid("end_stone", 9f, SoundType.STONE);
	public static final Block MAGMA_BLOCK = solid("magma_block", 0.5f, SoundType.STONE);
	public static final Block RAW_IRON_BLOCK = solid("raw_iron_block", 6f, SoundType.STONE);
	private static Block solid(String name, float resistance, SoundType sound) { return register(name, new Block(resistance, SOLID, sound)); }
	private static Block register(String name, Block block) { return Registry.register(BuiltInRegistries.BLOCK, Identifier.withDefaultNamespace(name), block); }
}
