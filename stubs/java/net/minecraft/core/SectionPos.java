// Stand-in for Minecraft's SectionPos: conversions between block and 16-block section coordinates.
package net.minecraft.core;

public final class SectionPos {
	public static int blockToSectionCoord(int coord) { return coord >> 4; }
}
