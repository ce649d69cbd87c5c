/*
 * Makes the sky react to lightning storms as if it were raining. Just before extractRenderState
 * calls the camera's attribute probe, the storm's fade amount is stored in the sky render state.
 * Every getRainLevel call in that method then returns the larger of the real rain level and that
 * stored value.
 */
package com.pribevo.naturaldisasters.client.mixin.lightningstorm;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.pribevo.naturaldisasters.NaturalDisasters;
import com.pribevo.naturaldisasters.NaturalDisastersComponent;
import com.pribevo.naturaldisasters.client.StormCloudsRendering;
import com.pribevo.naturaldisasters.disasters.LightningStorm;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.SkyRenderer;
import net.minecraft.client.renderer.state.level.SkyRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SkyRenderer.class)
public class SkyRendererMixin {
    @Inject(method = "extractRenderState", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/Camera;attributeProbe()Lnet/minecraft/world/attribute/EnvironmentAttributeProbe;"))
    private void naturaldisasters$setLightningStormStrength(ClientLevel level, float tickProgress, Camera camera, SkyRenderState state, CallbackInfo ci) {
        // Stored under STORM_CLOUDS_LERP, where the rain wrapper below reads it.
        state.setData(StormCloudsRendering.STORM_CLOUDS_LERP, NaturalDisastersComponent.KEY.get(level).getDisasterStrength(NaturalDisasters.LIGHTNING_STORM, LightningStorm::fadeAmount));
    }

    @WrapOperation(method = "extractRenderState", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/multiplayer/ClientLevel;getRainLevel(F)F"))
    private float naturaldisasters$useLightningStorm(ClientLevel instance, float delta, Operation<Float> original, @Local(argsOnly = true)SkyRenderState state) {
        // Falls back to 0.0 when no storm value is stored; with rain 0.2 and storm 0.7 the sky
        // uses 0.7.
        return (float) Math.max(original.call(instance, delta), state.getDataOrDefault(StormCloudsRendering.STORM_CLOUDS_LERP, 0.0));
    }
}
