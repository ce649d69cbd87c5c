// Stand-in for Minecraft's BlockState: one block with fixed property values.
package net.minecraft.world.level.block.state;
import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.tags.*;
import net.minecraft.world.level.*;
import java.util.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.material.*;
public final class BlockState {
	/**
	 * Writes only the block name, so property values are lost, unlike Minecraft's codec, which
	 * also stores the properties.
	 */
	public static final Codec<BlockState> CODEC = BuiltInRegistries.BLOCK.byNameCodec().xmap(Block::defaultBlockState, BlockState::getBlock);
	private final Block block;
	private final Map<Property<?>, Comparable<?>> values;
	public BlockState(Block block, Map<Property<?>, Comparable<?>> values) { this.block = block; this.values = values; }
	public Block getBlock() { return block; }
	public boolean is(Block b) { return block == b; }
	public boolean is(TagKey<Block> tag) { return block.builtInRegistryHolder().is(tag); }
	public boolean isAir() { return (block.flags & Block.AIR) != 0; }
	public boolean blocksMotion() { return (block.flags & Block.SOLID) != 0; }
	public boolean isCollisionShapeFullBlock(Level level, BlockPos pos) { return blocksMotion(); }
	public boolean canBeReplaced() { return (block.flags & Block.REPLACEABLE) != 0; }
	public boolean canBeReplaced(Fluid fluid) { return canBeReplaced() || !blocksMotion(); }
	public FluidState getFluidState() {
		if (block instanceof LiquidBlock liquid) return liquid.fluid.defaultFluidState();
		return Boolean.TRUE.equals(values.get(BlockStateProperties.WATERLOGGED)) ? Fluids.WATER.defaultFluidState() : Fluids.EMPTY.defaultFluidState();
	}
	public PushReaction getPistonPushReaction() { return (block.flags & Block.PUSH_DESTROY) != 0 ? PushReaction.DESTROY : (block.flags & Block.PUSH_BLOCK) != 0 ? PushReaction.BLOCK : PushReaction.NORMAL; }
	public SoundType getSoundType() { return block.getSoundType(this); }
	public boolean hasProperty(Property<?> property) { return values.containsKey(property); }
	@SuppressWarnings("unchecked")
	public <T extends Comparable<T>> T getValue(Property<T> property) { return (T) Objects.requireNonNull(values.get(property), property::getName); }
	public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
		Map<Property<?>, Comparable<?>> want = new HashMap<>(values);
		if (want.put(property, value) == null) throw new IllegalArgumentException(property + " not in " + this);
		for (BlockState s : block.getPossibleStates()) if (s.values.equals(want)) return s;
		throw new IllegalArgumentException(value + " for " + property);
	}
	@Override
	public String toString() { return BuiltInRegistries.BLOCK.getKey(block) + (values.isEmpty() ? "" : values.toString()); }
}
