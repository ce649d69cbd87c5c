// Stand-in for Minecraft's BaseFireBlock: fire blocks and the fire state for a position.
package net.minecraft.world.level.block;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
public abstract class BaseFireBlock extends Block {
	protected BaseFireBlock(Property<?>... properties) { super(0f, REPLACEABLE | PUSH_DESTROY, SoundType.WOOD, properties); }
	public static BlockState getState(Level level, BlockPos pos) {
		boolean up = !level.getBlockState(pos.below()).blocksMotion() && level.getBlockState(pos.above()).blocksMotion();
		// Only UP is set; Minecraft also sets sides and soul fire.
		return Blocks.FIRE.defaultBlockState().setValue(FireBlock.UP, up);
	}
}
