// Stand-in for Minecraft's FluidState: the fluid in a block cell (source or empty).
package net.minecraft.world.level.material;
import net.minecraft.tags.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
public final class FluidState {
	private final Fluid fluid;
	FluidState(Fluid fluid) { this.fluid = fluid; }
	public Fluid getType() { return fluid; }
	public boolean isEmpty() { return fluid == Fluids.EMPTY; }
	/**
	 * Any non-empty state counts as a source here, while the game's flowing fluid states do not.
	 */
	public boolean isSource() { return !isEmpty(); }
	public boolean is(Fluid f) { return fluid == f; }
	public boolean is(TagKey<Fluid> tag) { return fluid.builtInRegistryHolder().is(tag); }
	public BlockState createLegacyBlock() {
		return (fluid == Fluids.WATER ? Blocks.WATER : fluid == Fluids.LAVA ? Blocks.LAVA : Blocks.AIR).defaultBlockState();
	}
}
