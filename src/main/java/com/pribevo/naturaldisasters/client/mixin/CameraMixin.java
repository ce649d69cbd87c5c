/*
 * Shakes the camera during earthquakes. After Camera.update computes the field of view, the mixin
 * asks the level's disaster component for earthquake strength at the camera entity's eye position.
 * If that strength is positive, it nudges the camera by random Gaussian offsets scaled by the
 * strength.
 */
package com.pribevo.naturaldisasters.client.mixin;

import com.pribevo.naturaldisasters.NaturalDisasters;
import com.pribevo.naturaldisasters.NaturalDisastersComponent;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Camera.class)
public abstract class CameraMixin {
    /**
     * Per-camera generator used only for shake offsets.
     */
    @Unique
    private final RandomSource shakeRandom = RandomSource.create();

    @Shadow
    public abstract @Nullable Entity entity();

    @Shadow
    public abstract float getCameraEntityPartialTicks(DeltaTracker deltaTracker);

    @Shadow
    protected abstract void move(float distance, float vertical, float horizontal);

    @Inject(method = "update", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/Camera;calculateFov(F)F", shift = At.Shift.AFTER))
    private void naturaldisasters$shakeCamera(DeltaTracker deltaTracker, CallbackInfo ci) {
        Entity entity = entity();
        if (entity != null) {
            // The eye position uses the camera entity's partial ticks, so strength is sampled
            // where the interpolated view actually is.
            var earthquakeStrength = NaturalDisastersComponent.KEY.get(entity.level()).getDisasterStrength(NaturalDisasters.EARTHQUAKE, earthquake -> earthquake.getStrengthAt(entity.getEyePosition(getCameraEntityPartialTicks(deltaTracker))));
            if (earthquakeStrength > 0) {
                // The vertical offset has four times the spread of the other two: at strength 2
                // the standard deviations are 0.08 vertically and 0.02 otherwise.
                move(
                    (float) (shakeRandom.nextGaussian() * 0.01 * earthquakeStrength),
                    (float) (shakeRandom.nextGaussian() * 0.04 * earthquakeStrength),
                    (float) (shakeRandom.nextGaussian() * 0.01 * earthquakeStrength)
                );
            }
        }
    }
}
