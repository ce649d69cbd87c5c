// Stand-in for Minecraft's LiquidBlock: the block form of a fluid source.
package net.minecraft.world.level.block;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
public class LiquidBlock extends Block implements BucketPickup {
    public final Fluid fluid;
    public LiquidBlock(Fluid fluid) {
        super(100f, REPLACEABLE | PUSH_DESTROY, SoundType.STONE);
        this.fluid = fluid;
    }
    @Override
    public ItemStack pickupBlock(LivingEntity owner, Level level, BlockPos pos, BlockState state) {
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), UPDATE_ALL);
        return ItemStack.EMPTY;
    }
}
