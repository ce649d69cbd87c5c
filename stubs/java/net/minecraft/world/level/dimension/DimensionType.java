// Stand-in for Minecraft's DimensionType: height limits, ceiling and dimension attributes of the three levels.
package net.minecraft.world.level.dimension;
import net.minecraft.resources.*;
import net.minecraft.world.attribute.*;
import net.minecraft.world.level.*;
/**
 * Minecraft's record also holds sky light, coordinate scale and more.
 */
public record DimensionType(boolean hasCeiling, int minY, int height, int logicalHeight, int seaLevel, EnvironmentAttributeMap attributes) {
	public static final DimensionType OVERWORLD = new DimensionType(false, -64, 384, 384, 63, EnvironmentAttributeMap.builder().build());
	public static final DimensionType NETHER = new DimensionType(true, 0, 256, 128, 32, EnvironmentAttributeMap.builder()
			.set(EnvironmentAttributes.WATER_EVAPORATES, true).set(EnvironmentAttributes.CLOUD_HEIGHT, Float.NaN).build());
	public static final DimensionType END = new DimensionType(false, 0, 256, 256, 0, EnvironmentAttributeMap.builder()
			.set(EnvironmentAttributes.CLOUD_HEIGHT, Float.NaN).build());
	public static DimensionType forLevel(ResourceKey<Level> key) { return key == Level.NETHER ? NETHER : key == Level.END ? END : OVERWORLD; }
}
