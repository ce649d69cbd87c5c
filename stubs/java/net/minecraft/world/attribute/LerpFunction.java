// Stand-in for Minecraft's LerpFunction: blends two attribute values by a factor.
package net.minecraft.world.attribute;
@FunctionalInterface
public interface LerpFunction<V> {
	V apply(float t, V from, V to);
}
