// Stand-in for Minecraft's EnvironmentAttributes: the environment attributes the mod and the client read.
package net.minecraft.world.attribute;
public class EnvironmentAttributes {
	public static final EnvironmentAttribute<Integer> SKY_COLOR = new EnvironmentAttribute<>("visual/sky_color", AttributeType.ARGB_COLOR, 0xFF78A7FF);
	public static final EnvironmentAttribute<Integer> FOG_COLOR = new EnvironmentAttribute<>("visual/fog_color", AttributeType.ARGB_COLOR, 0xFFC0D8FF);
	public static final EnvironmentAttribute<Integer> CLOUD_COLOR = new EnvironmentAttribute<>("visual/cloud_color", AttributeType.ARGB_COLOR, 0xCCFFFFFF);
	public static final EnvironmentAttribute<Float> CLOUD_HEIGHT = new EnvironmentAttribute<>("visual/cloud_height", AttributeType.FLOAT, 192.33f);
	public static final EnvironmentAttribute<Float> SKY_LIGHT_FACTOR = new EnvironmentAttribute<>("visual/sky_light_factor", AttributeType.FLOAT, 1f);
	public static final EnvironmentAttribute<Boolean> WATER_EVAPORATES = new EnvironmentAttribute<>("gameplay/water_evaporates", AttributeType.BOOLEAN, false);
}
