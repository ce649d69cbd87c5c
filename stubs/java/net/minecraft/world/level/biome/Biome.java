// Stand-in for Minecraft's Biome: the one biome of each flat level, with its water tint.
package net.minecraft.world.level.biome;
public class Biome {
	private final int waterColor;
	public Biome(int waterColor) { this.waterColor = waterColor; }
	public int getWaterColor() { return this.waterColor; }
}
