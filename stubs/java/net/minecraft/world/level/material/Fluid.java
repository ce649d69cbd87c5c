// Stand-in for Minecraft's Fluid: a registered fluid type with its (source) fluid state.
package net.minecraft.world.level.material;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
public class Fluid {
	private final FluidState state = new FluidState(this);
	private Holder<Fluid> holder;
	public FluidState defaultFluidState() { return this.state; }
	public Holder<Fluid> builtInRegistryHolder() {
		if (this.holder == null) this.holder = BuiltInRegistries.FLUID.wrapAsHolder(this);
		return this.holder;
	}
}
