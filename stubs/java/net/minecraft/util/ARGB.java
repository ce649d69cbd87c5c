// Stand-in for Minecraft's ARGB: packed 0xAARRGGBB colour helpers.
package net.minecraft.util;

public final class ARGB {
	public static int red(int c) { return c >> 16 & 0xFF; }
	public static int green(int c) { return c >> 8 & 0xFF; }
	public static int blue(int c) { return c & 0xFF; }
}
