// Stand-in for Minecraft's ModelManager: bakes block sprites (each spans its whole atlas here).
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.block.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.client.resources.model.sprite.*;
import net.minecraft.resources.*;

public class ModelManager {
	private static final Identifier BLOCKS = Identifier.withDefaultNamespace("textures/atlas/blocks.png");
	private final FluidStateModelSet fluids = new FluidStateModelSet(this);
	public FluidStateModelSet getFluidStateModelSet() { return fluids; }
	/**
	 * Builds a new sprite record on every call with no atlas lookup, and that sprite's getU and
	 * getV return their input unchanged.
	 */
	public Material.Baked blockSprite(Identifier texture) { return new Material.Baked(new Material(BLOCKS, texture), new TextureAtlasSprite(BLOCKS, texture)); }
}
