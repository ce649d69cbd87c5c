// Stand-in for Minecraft's Mth: small maths helpers.
package net.minecraft.util;

public final class Mth {
	/**
	 * Minecraft's sin and cos read a precomputed lookup table, so they differ slightly from the
	 * exact Math values returned here.
	 */
	public static float sin(double v) { return (float) Math.sin(v); }
	public static float cos(double v) { return (float) Math.cos(v); }
	public static int floor(double v) { return (int) Math.floor(v); }
	public static int abs(int v) { return Math.abs(v); }
	public static float abs(float v) { return Math.abs(v); }
	public static float clamp(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
	public static double clamp(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
	public static float lerp(float t, float a, float b) { return a + t * (b - a); }
	public static double lerp(double t, double a, double b) { return a + t * (b - a); }
	public static double inverseLerp(double v, double a, double b) { return (v - a) / (b - a); }
	public static float inverseLerp(float v, float a, float b) { return (v - a) / (b - a); }
	public static double clampedLerp(double t, double a, double b) { return t < 0 ? a : t > 1 ? b : lerp(t, a, b); }
	public static float clampedLerp(float t, float a, float b) { return t < 0 ? a : t > 1 ? b : lerp(t, a, b); }
	public static double clampedMap(double v, double a1, double b1, double a2, double b2) { return clampedLerp(inverseLerp(v, a1, b1), a2, b2); }
	public static float clampedMap(float v, float a1, float b1, float a2, float b2) { return clampedLerp(inverseLerp(v, a1, b1), a2, b2); }
	public static double atan2(double y, double x) { return Math.atan2(y, x); }
}
