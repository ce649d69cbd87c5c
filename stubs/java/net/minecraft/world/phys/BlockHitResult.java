// Stand-in for Minecraft's BlockHitResult: a ray's hit on a block face, or a miss.
package net.minecraft.world.phys;
import net.minecraft.core.*;
public class BlockHitResult extends HitResult {
	private final BlockPos blockPos;
	private final boolean miss;
	public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean inside) { this(false, location, direction, blockPos, inside); }
	/**
	 * The direction and inside flag are dropped here, while the game's result keeps and returns
	 * both.
	 */
	private BlockHitResult(boolean miss, Vec3 location, Direction direction, BlockPos blockPos, boolean inside) {
		super(location);
		this.miss = miss;
		this.blockPos = blockPos;
	}
	public static BlockHitResult miss(Vec3 location, Direction direction, BlockPos blockPos) {
		return new BlockHitResult(true, location, direction, blockPos, false);
	}
	public BlockPos getBlockPos() { return this.blockPos; }
	@Override
	public Type getType() { return this.miss ? Type.MISS : Type.BLOCK; }
}
