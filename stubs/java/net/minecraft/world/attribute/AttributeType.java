// Stand-in for Minecraft's AttributeType (and AttributeTypes): the value kind of an environment attribute and how it blends.
package net.minecraft.world.attribute;
public record AttributeType<V>(LerpFunction<V> stateChangeLerp) {
	public static final AttributeType<Float> FLOAT = new AttributeType<>((t, a, b) -> a + t * (b - a));
	public static final AttributeType<Boolean> BOOLEAN = new AttributeType<>((t, a, b) -> t >= 0.5f ? b : a);
	public static final AttributeType<Integer> ARGB_COLOR = new AttributeType<>(AttributeType::lerpArgb);
	public static int lerpArgb(float t, int a, int b) {
		int out = 0;
		for (int shift = 0; shift < 32; shift += 8) {
			int ca = a >>> shift & 255, cb = b >>> shift & 255;
			out |= Math.round(ca + t * (cb - ca)) << shift;
		}
		return out;
	}
}
