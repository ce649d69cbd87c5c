// Stand-in for Minecraft's MovingBlockRenderState: a block drawn away from the block grid.
package net.minecraft.client.renderer.block;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.lighting.*;

public class MovingBlockRenderState {
	public BlockPos randomSeedPos = BlockPos.ZERO, blockPos = BlockPos.ZERO;
	public BlockState blockState = Blocks.AIR.defaultBlockState();
	public Holder<Biome> biome;
	public LevelLightEngine lightEngine;
	public CardinalLighting cardinalLighting;
}
