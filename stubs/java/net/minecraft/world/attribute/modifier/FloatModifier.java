// Stand-in for Minecraft's FloatModifier: modifiers for float attributes.
package net.minecraft.world.attribute.modifier;
import net.minecraft.world.attribute.*;
@FunctionalInterface
public interface FloatModifier<A> extends AttributeModifier<Float, A> {
	FloatModifier<Float> MULTIPLY = (v, a) -> v * a;
}
