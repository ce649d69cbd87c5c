// Stand-in for Minecraft's LevelLightEngine: sky light from the surface heightmap, block light from the block's own emission.
package net.minecraft.world.level.lighting;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
public class LevelLightEngine {
    private final Level level;
    public LevelLightEngine(Level level) { this.level = level; }
    public int getSkyLight(BlockPos pos) {
        if (level.dimensionType() != DimensionType.OVERWORLD) return 0;
        return Math.clamp(15 - (level.getHeight(Heightmap.Types.WORLD_SURFACE, pos.getX(), pos.getZ()) - pos.getY()), 0, 15);
    }
    public int getBlockLight(BlockPos pos) {
        BlockState s = level.getBlockState(pos);
        return s.is(Blocks.FIRE) || s.is(Blocks.LAVA) ? 15 : s.is(Blocks.MAGMA_BLOCK) ? 3 : 0;
    }
}
