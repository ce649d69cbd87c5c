// Stand-in for Minecraft's WeatherAttributes: rain and thunder layers, blended in by the level's rain and thunder level.
package net.minecraft.world.attribute;
import net.minecraft.world.attribute.modifier.*;
import net.minecraft.world.level.*;
public class WeatherAttributes {
	/**
	 * Only sky colour and sky light factor change here, while Minecraft's rain and thunder maps
	 * also change other attributes, such as fog and cloud colour.
	 */
	public static final EnvironmentAttributeMap RAIN = EnvironmentAttributeMap.builder()
			.modify(EnvironmentAttributes.SKY_COLOR, ColorModifier.BLEND_TO_GRAY, new ColorModifier.BlendToGray(0.6f, 0.75f))
			.modify(EnvironmentAttributes.SKY_LIGHT_FACTOR, FloatModifier.MULTIPLY, 0.8f).build();
	public static final EnvironmentAttributeMap THUNDER = EnvironmentAttributeMap.builder()
			.modify(EnvironmentAttributes.SKY_COLOR, ColorModifier.BLEND_TO_GRAY, new ColorModifier.BlendToGray(0.2f, 0.75f))
			.modify(EnvironmentAttributes.SKY_LIGHT_FACTOR, FloatModifier.MULTIPLY, 0.6f).build();
	public static void addBuiltinLayers(EnvironmentAttributeSystem.Builder builder, WeatherAccess weather) {
		for (EnvironmentAttribute<?> a : RAIN.keySet()) addLayer(builder, RAIN, a, weather, false);
		for (EnvironmentAttribute<?> a : THUNDER.keySet()) addLayer(builder, THUNDER, a, weather, true);
	}
	private static <V> void addLayer(EnvironmentAttributeSystem.Builder builder, EnvironmentAttributeMap map, EnvironmentAttribute<V> attribute, WeatherAccess weather, boolean thunder) {
		builder.addTimeBasedLayer(attribute, (value, tick) -> {
			float f = thunder ? weather.thunderLevel() : weather.rainLevel();
			return f > 0 ? attribute.type().stateChangeLerp().apply(f, value, map.get(attribute).applyModifier(value)) : value;
		});
	}
	public interface WeatherAccess {
		float rainLevel();
		float thunderLevel();
		static WeatherAccess from(Level level) {
			return new WeatherAccess() {
				public float rainLevel() { return level.getRainLevel(1f); }
				public float thunderLevel() { return level.getThunderLevel(1f); }
			};
		}
	}
}
