// Stand-in for Minecraft's LiquidBlock: the block form of a fluid source.
package net.minecraft.world.level.block;
import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;
public class LiquidBlock extends Block implements BucketPickup {
	public final Fluid fluid;
	public LiquidBlock(Fluid fluid) {
		super(100f, REPLACEABLE | PUSH_DESTROY, SoundType.STONE);
		this.fluid = fluid;
	}
	@Override
	public ItemStack pickupBlock(LivingEntity owner, Level level, BlockPos pos, BlockState state) {
		level.setBlock(pos, Blocks.AIR.defaultBlockState(), UPDATE_ALL);
		// Returns an empty stack, where Minecraft returns the fluid's bucket.
		return ItemStack.EMPTY;
	}
}
