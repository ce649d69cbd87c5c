/*
 * Shakes the client camera during an earthquake: right after the camera setup sets its position,
 * the handler reads the earthquake strength at the focused entity and, when it is positive, adds a
 * random offset scaled by that strength.
 */
package com.pribevo.naturaldisasters.mixin.client;

import com.pribevo.naturaldisasters.NaturalDisasters;
import com.pribevo.naturaldisasters.NaturalDisastersComponent;

import net.minecraft.class_1297;
import net.minecraft.class_1922;
import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4184.class)
public abstract class CameraMixin {
    /**
     * Shadowed so the handler can call the target's own method_19324 with the three offsets.
     */
    @Shadow protected abstract void method_19324(double x, double y, double z);

    @Inject(method = "setup", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/Camera;setPosition(DDD)V", shift = At.Shift.AFTER))
    private void naturaldisasters$shakeCamera(class_1922 area, class_1297 focusedEntity, boolean thirdPersonReverse, boolean inverseView, float tickDelta, CallbackInfo ci) {
        // The strength comes from the component attached to the focused entity's level, evaluated
        // at the value that method_5836 gives for this tickDelta.
        double pow = NaturalDisastersComponent.KEY.get(focusedEntity.method_37908()).getDisasterStrength(NaturalDisasters.EARTHQUAKE, e -> e.getStrengthAt(focusedEntity.method_5836(tickDelta)));

        // Zero or negative strength leaves the camera where setup put it; at strength 2 the random
        // values are scaled by 0.02, 0.08 and 0.02, so the middle offset gets four times the scale
        // of the other two.
        if (pow > 0) {
            // shake the camera by a small random offset scaled by the earthquake strength
            method_19324(
                    focusedEntity.method_37908().field_9229.method_43059() * 0.01 * pow,
                    focusedEntity.method_37908().field_9229.method_43059() * 0.04 * pow,
                    focusedEntity.method_37908().field_9229.method_43059() * 0.01 * pow
            );
        }
    }
}
