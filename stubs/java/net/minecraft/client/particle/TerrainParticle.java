// Stand-in for Minecraft's TerrainParticle: a bit of a block.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.core.particles.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.util.*;
import net.minecraft.world.level.block.state.*;

/**
 * Uses the sprite block/<block id> instead of the block model's particle sprite, and skips
 * Minecraft's 0.6 grey colour and halved size.
 */
public class TerrainParticle extends SingleQuadParticle {
	public TerrainParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, BlockState state) {
		super(level, x, y, z, new TextureAtlasSprite(Identifier.withDefaultNamespace("textures/atlas/blocks.png"),
				Identifier.withDefaultNamespace("block/" + BuiltInRegistries.BLOCK.getKey(state.getBlock()).getPath())));
		this.xd = xd; this.yd = yd; this.zd = zd;
		gravity = 1;
	}
	protected Layer getLayer() { return Layer.TERRAIN; }
	public static class Provider implements ParticleProvider<BlockParticleOption> {
		public Particle createParticle(BlockParticleOption options, ClientLevel level, double x, double y, double z, double xd, double yd, double zd, RandomSource random) {
			return new TerrainParticle(level, x, y, z, xd, yd, zd, options.getState());
		}
	}
}
