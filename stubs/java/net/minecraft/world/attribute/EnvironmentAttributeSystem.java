// Stand-in for Minecraft's EnvironmentAttributeSystem: a level's attribute values, each its default run through its layers.
package net.minecraft.world.attribute;
import java.util.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
public class EnvironmentAttributeSystem {
	private final Map<EnvironmentAttribute<?>, List<EnvironmentAttributeLayer.TimeBased<?>>> layers;
	private final Level level;
	private EnvironmentAttributeSystem(Builder b) { this.layers = b.layers; this.level = b.level; }
	public static Builder builder() { return new Builder(); }
	/**
	 * Only dimension constants and weather layers are added here; Minecraft also adds biome and
	 * timeline layers.
	 */
	public static void addDefaultLayers(Builder builder, Level level) {
		builder.level = level;
		EnvironmentAttributeMap map = level.dimensionType().attributes();
		for (EnvironmentAttribute<?> attribute : map.keySet()) builder.addConstant(map, attribute);
		WeatherAttributes.addBuiltinLayers(builder, WeatherAttributes.WeatherAccess.from(level));
	}
	/**
	 * The position is ignored here, so values never vary from place to place, unlike Minecraft,
	 * which blends biome layers at the position.
	 */
	public <V> V getValue(EnvironmentAttribute<V> attribute, Vec3 pos) { return this.getDimensionValue(attribute); }
	@SuppressWarnings("unchecked")
	public <V> V getDimensionValue(EnvironmentAttribute<V> attribute) {
		V value = attribute.defaultValue();
		for (var layer : this.layers.getOrDefault(attribute, List.of())) value = ((EnvironmentAttributeLayer.TimeBased<V>) layer).applyTimeBased(value, (int) this.level.getGameTime());
		return value;
	}
	public static class Builder {
		private final Map<EnvironmentAttribute<?>, List<EnvironmentAttributeLayer.TimeBased<?>>> layers = new HashMap<>();
		private Level level;
		private <V> void addConstant(EnvironmentAttributeMap map, EnvironmentAttribute<V> attribute) { this.addTimeBasedLayer(attribute, (v, t) -> map.get(attribute).applyModifier(v)); }
		public <V> Builder addTimeBasedLayer(EnvironmentAttribute<V> attribute, EnvironmentAttributeLayer.TimeBased<V> layer) {
			this.layers.computeIfAbsent(attribute, a -> new ArrayList<>()).add(layer);
			return this;
		}
		public EnvironmentAttributeSystem build() { return new EnvironmentAttributeSystem(this); }
	}
}
