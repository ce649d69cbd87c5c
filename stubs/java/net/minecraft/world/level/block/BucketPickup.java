// Stand-in for Minecraft's BucketPickup: a block whose fluid can be taken out.
package net.minecraft.world.level.block;
import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
public interface BucketPickup {
	ItemStack pickupBlock(LivingEntity owner, Level level, BlockPos pos, BlockState state);
}
