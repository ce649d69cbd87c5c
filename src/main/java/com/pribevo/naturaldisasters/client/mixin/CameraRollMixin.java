/*
 * Two injections into Camera work together. The head of update stores its delta tracker in a
 * field. The tail of setRotation, which update calls, reads that field to interpolate the camera
 * entity's roll and turns the rotation quaternion about its z axis.
 */
package com.pribevo.naturaldisasters.client.mixin;

import com.pribevo.naturaldisasters.client.ext.EntityZRotExt;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.world.entity.Entity;

import org.joml.Quaternionf;
import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Rolls the view by the camera entity's tilt (EntityZRotExt, degrees), interpolated to the
 * frame's partial tick.
 */
@Mixin(Camera.class)
public abstract class CameraRollMixin {
    @Shadow
    @Final
    private Quaternionf rotation;

    @Unique
    private @Nullable DeltaTracker naturaldisasters$deltaTracker;

    @Shadow
    public abstract @Nullable Entity entity();

    @Shadow
    public abstract float getCameraEntityPartialTicks(DeltaTracker deltaTracker);

    /**
     * Kept for setRotation, which is called from update but is not given the delta tracker.
     */
    @Inject(method = "update", at = @At("HEAD"))
    private void naturaldisasters$keepDeltaTracker(DeltaTracker deltaTracker, CallbackInfo ci) {
        this.naturaldisasters$deltaTracker = deltaTracker;
    }

    @Inject(method = "setRotation", at = @At("TAIL"))
    private void naturaldisasters$roll(float yRot, float xRot, CallbackInfo ci) {
        if (this.entity() instanceof EntityZRotExt tilted) {
            // Before any update has stored a tracker, a partial tick of 1 is used, which gives the
            // current roll instead of one blended with the previous tick's.
            float partialTick = this.naturaldisasters$deltaTracker == null ? 1 : this.getCameraEntityPartialTicks(this.naturaldisasters$deltaTracker);
            float roll = tilted.naturaldisasters$getZRot(partialTick);
            // A roll of exactly 0 leaves the quaternion untouched, so entities that are not tilted
            // cost nothing here.
            if (roll != 0) {
                // JOML's rotateZ multiplies on the right, so the roll turns the view about its own
                // forward axis after yaw and pitch are set.
                this.rotation.rotateZ((float) Math.toRadians(roll));
            }
        }
    }
}
