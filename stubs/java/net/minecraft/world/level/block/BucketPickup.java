// Stand-in for Minecraft's BucketPickup: a block whose fluid can be taken out.
package net.minecraft.world.level.block;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
public interface BucketPickup {
    ItemStack pickupBlock(LivingEntity owner, Level level, BlockPos pos, BlockState state);
}
