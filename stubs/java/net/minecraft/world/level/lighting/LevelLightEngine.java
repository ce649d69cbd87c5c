// Stand-in for Minecraft's LevelLightEngine: sky light from the surface heightmap, block light from the block's own emission.
package net.minecraft.world.level.lighting;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.dimension.*;
import net.minecraft.world.level.levelgen.*;
public class LevelLightEngine {
	private final Level level;
	public LevelLightEngine(Level level) { this.level = level; }
	public int getSkyLight(BlockPos pos) {
		if (level.dimensionType() != DimensionType.OVERWORLD) return 0;
		return Math.clamp(15 - (level.getHeight(Heightmap.Types.WORLD_SURFACE, pos.getX(), pos.getZ()) - pos.getY()), 0, 15);
	}
	public int getBlockLight(BlockPos pos) {
		BlockState s = level.getBlockState(pos);
		// Unlike the game, only fire, lava and magma give light here, and none of it spreads to
		// neighbouring blocks.
		return s.is(Blocks.FIRE) || s.is(Blocks.LAVA) ? 15 : s.is(Blocks.MAGMA_BLOCK) ? 3 : 0;
	}
}
