// Stand-in for Minecraft's EnvironmentAttributeLayer: one step that changes an attribute's value.
package net.minecraft.world.attribute;
public interface EnvironmentAttributeLayer<V> {
	@FunctionalInterface
	interface TimeBased<V> extends EnvironmentAttributeLayer<V> {
		V applyTimeBased(V value, int cacheTickId);
	}
}
