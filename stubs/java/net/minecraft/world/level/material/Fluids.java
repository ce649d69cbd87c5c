// Stand-in for Minecraft's Fluids: the registered fluids (sources only).
package net.minecraft.world.level.material;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
/**
 * Unlike the game, there is no flowing water or lava here.
 */
public class Fluids {
	public static final Fluid EMPTY = register("empty");
	public static final Fluid WATER = register("water");
	public static final Fluid LAVA = register("lava");
	private static Fluid register(String name) { return Registry.register(BuiltInRegistries.FLUID, Identifier.withDefaultNamespace(name), new Fluid()); }
}
