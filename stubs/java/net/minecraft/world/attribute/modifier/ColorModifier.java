// Stand-in for Minecraft's ColorModifier: modifiers for ARGB colour attributes.
package net.minecraft.world.attribute.modifier;
import net.minecraft.world.attribute.*;
@FunctionalInterface
public interface ColorModifier<A> extends AttributeModifier<Integer, A> {
	ColorModifier<Integer> MULTIPLY_RGB = (c, m) -> c & 0xFF000000 | channel(c, m, 16) << 16 | channel(c, m, 8) << 8 | channel(c, m, 0);
	ColorModifier<BlendToGray> BLEND_TO_GRAY = (c, g) -> {
		int gray = Math.round(((c >> 16 & 255) * 0.3f + (c >> 8 & 255) * 0.59f + (c & 255) * 0.11f) * g.brightness());
		return AttributeType.lerpArgb(g.factor(), c, c & 0xFF000000 | gray << 16 | gray << 8 | gray);
	};
	private static int channel(int c, int m, int shift) {
		return (c >> shift & 255) * (m >> shift & 255) / 255;
	}
	record BlendToGray(float brightness, float factor) {
	}
}
