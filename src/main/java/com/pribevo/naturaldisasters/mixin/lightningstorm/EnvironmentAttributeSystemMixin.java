/*
 * Adds lightning storm layers to a level's environment attributes by hooking the default layer
 * setup. For each attribute keyed in LightningStorm.SUPER_THUNDER, it registers a time-based layer
 * that reads the level's disaster component every time the layer is evaluated. The layer then
 * blends the incoming value toward that attribute's storm-modified value by the current storm
 * strength.
 */
package com.pribevo.naturaldisasters.mixin.lightningstorm;

import com.pribevo.naturaldisasters.NaturalDisasters;
import com.pribevo.naturaldisasters.NaturalDisastersComponent;
import com.pribevo.naturaldisasters.disasters.LightningStorm;

import net.minecraft.world.attribute.EnvironmentAttribute;
import net.minecraft.world.attribute.EnvironmentAttributeSystem;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EnvironmentAttributeSystem.class)
public class EnvironmentAttributeSystemMixin {
    /**
     * Runs just before the call to WeatherAttributes.addBuiltinLayers, so these layers enter the
     * builder ahead of the builtin weather ones.
     */
    @Inject(method = "addDefaultLayers", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/attribute/WeatherAttributes;addBuiltinLayers(Lnet/minecraft/world/attribute/EnvironmentAttributeSystem$Builder;Lnet/minecraft/world/attribute/WeatherAttributes$WeatherAccess;)V"))
    private static void naturaldisasters$addLightningStormLayers(
            EnvironmentAttributeSystem.Builder builder,
            Level level,
            CallbackInfo ci
    ) {
        for (final EnvironmentAttribute<?> attr : LightningStorm.SUPER_THUNDER.keySet()) {
            // The component is fetched once here and captured by the layer lambda, which still
            // reads its current strength on every evaluation.
            addLayer(builder, level, NaturalDisastersComponent.KEY.get(level), attr);
        }
    }

    @Unique
    private static <Value> void addLayer(EnvironmentAttributeSystem.Builder builder, Level level, NaturalDisastersComponent disasters, EnvironmentAttribute<Value> attribute) {
        builder.addTimeBasedLayer(attribute, (result, cacheTickId) -> {
            var strength = disasters.getDisasterStrength(NaturalDisasters.LIGHTNING_STORM, LightningStorm::fadeAmount);
            // A strength of zero or less returns the incoming value unchanged.
            if (strength > 0) {
                Value thunderValue = LightningStorm.SUPER_THUNDER.get(attribute).applyModifier(result);
                // The attribute type's own lerp mixes the incoming value and the storm value,
                // using strength as the factor.
                result = attribute.type().stateChangeLerp().apply((float) strength, result, thunderValue);
            }

            return result;
        });
    }
}
