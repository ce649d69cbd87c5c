// Stand-in for Minecraft's ClipContext: a ray from one point to another and what it stops at.
package net.minecraft.world.level;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;
public class ClipContext {
	private final Vec3 from, to;
	private final Block block;
	private final Fluid fluid;
	public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) { this.from = from; this.to = to; this.block = block; this.fluid = fluid; }
	public Vec3 getFrom() { return from; }
	public Vec3 getTo() { return to; }
	/**
	 * Tests the whole cell rather than the block's shape, unlike Minecraft, so a ray stops on
	 * entering it.
	 */
	boolean stopsAt(BlockState state) { return block.test(state) || fluid.test(state.getFluidState()); }
	public enum Block {
		COLLIDER, OUTLINE;
		boolean test(BlockState s) { return this == COLLIDER ? s.blocksMotion() : !s.isAir() && s.getFluidState().isEmpty() || s.blocksMotion(); }
	}
	public enum Fluid {
		NONE, SOURCE_ONLY;
		boolean test(FluidState f) { return this == SOURCE_ONLY && f.isSource(); }
	}
}
