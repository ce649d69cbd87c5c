// Stand-in for Minecraft's CardinalLighting: per-face light factors for drawing a block.
package net.minecraft.world.level;
public record CardinalLighting(float down, float up, float north, float south, float west, float east) {
}
