// Stand-in for Minecraft's FluidStateModelSet: the still and flowing sprites of each fluid.
package net.minecraft.client.renderer.block;

import net.minecraft.client.resources.model.*;
import net.minecraft.client.resources.model.sprite.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.material.*;

public class FluidStateModelSet {
	private final ModelManager models;
	public FluidStateModelSet(ModelManager models) { this.models = models; }
	public FluidModel get(FluidState state) {
		// Names come from the fluid id, so flowing_water gets block/flowing_water_still, not
		// Minecraft's water sprites.
		String name = "block/" + BuiltInRegistries.FLUID.getKey(state.getType()).getPath().replace("empty", "water");
		return new FluidModel(models.blockSprite(Identifier.withDefaultNamespace(name + "_still")), models.blockSprite(Identifier.withDefaultNamespace(name + "_flow")));
	}
	public record FluidModel(Material.Baked stillMaterial, Material.Baked flowingMaterial) {}
}
