// Stand-in for Minecraft's BiomeColors: biome tints at a position (one biome per dimension here).
package net.minecraft.client.renderer;

import net.minecraft.core.*;
import net.minecraft.world.level.*;

public class BiomeColors {
	public static int getAverageWaterColor(Level level, BlockPos pos) { return level.getBiome(pos).value().getWaterColor(); }
}
