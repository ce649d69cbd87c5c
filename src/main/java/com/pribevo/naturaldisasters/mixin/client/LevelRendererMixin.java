/*
 * Stacks extra cloud layers while a lightning storm is active. Just before the level render calls
 * renderClouds, the injected handler calls that method nine more times, setting cloudNumber to 1
 * through 9. The two renderClouds modifiers read cloudNumber to scale the cloud height and shift
 * the tick count for each pass. cloudNumber is then reset to 0, so the regular pass that follows
 * runs unchanged.
 */
package com.pribevo.naturaldisasters.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.pribevo.naturaldisasters.NaturalDisastersComponent;
import com.pribevo.naturaldisasters.disasters.LightningStorm;

import net.minecraft.class_243;
import net.minecraft.class_3695;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_638;
import net.minecraft.class_757;
import net.minecraft.class_761;
import net.minecraft.class_765;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.LocalCapture;

@Mixin(class_761.class)
public abstract class LevelRendererMixin {
    @Shadow public abstract void method_3259(class_4587 poseStack, Matrix4f modelViewMatrix, float partialTick, double camX, double camY, double camZ);

    @Shadow @Nullable private class_638 field_4085;
    /**
     * 0 marks an unmodified pass; only the loop below sets other values, and both modifiers read
     * it while renderClouds runs.
     */
    @Unique private int cloudNumber = 0;

    /**
     * CAPTURE_FAILHARD requires the handler's trailing parameters to match the target's locals at
     * this call, and the mixin fails with an error if they don't.
     */
    @Inject(method = "renderLevel", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/LevelRenderer;renderClouds(Lcom/mojang/blaze3d/vertex/PoseStack;Lorg/joml/Matrix4f;FDDD)V"), locals = LocalCapture.CAPTURE_FAILHARD)
    private void naturaldisasters$renderMoreClouds(class_4587 poseStack, float partialTick, long finishNanoTime, boolean renderBlockOutline, class_4184 camera, class_757 gameRenderer, class_765 lightTexture, Matrix4f projectionMatrix, CallbackInfo ci, class_3695 profilerFiller, class_243 vec3, double camX, double camY, double camZ) {
        // The null check skips the extra layers when no level is set.
        if (this.field_4085 != null && NaturalDisastersComponent.KEY.get(this.field_4085).hasDisaster(LightningStorm.class)) {
            for (int i = 1; i < 10; i++) {
                this.cloudNumber = i;
                method_3259(poseStack, projectionMatrix, partialTick, camX, camY, camZ);
            }
        }
        // The reset runs even when no storm is active, so the renderClouds call that follows this
        // injection always sees layer 0.
        this.cloudNumber = 0;
    }

    /**
     * ordinal = 1 picks the second float local of renderClouds, read at the disableCull call.
     */
    @ModifyVariable(method = "renderClouds", at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/systems/RenderSystem;disableCull()V"), ordinal = 1)
    private float naturaldisasters$moveCloudY(float cloudHeight) {
        // Layers 1 to 5 sit below the normal height and 6 to 9 above it; for a value of 100, layer
        // 1 gives 40, layer 9 gives 230, and layer 0 keeps 100.
        return switch (cloudNumber) {
            case 1 -> cloudHeight * 0.4f;
            case 2 -> cloudHeight * 0.45f;
            case 3 -> cloudHeight * 0.55f;
            case 4 -> cloudHeight * 0.85f;
            case 5 -> cloudHeight * 0.9f;
            case 6 -> cloudHeight * 1.1f;
            case 7 -> cloudHeight * 1.2f;
            case 8 -> cloudHeight * 2f;
            case 9 -> cloudHeight * 2.3f;
            default -> cloudHeight;
        };
    }

    // offsets the cloud animation time per extra layer so the layers don't line up
    @ModifyExpressionValue(method = "renderClouds", at = @At(value = "FIELD", target = "Lnet/minecraft/client/renderer/LevelRenderer;ticks:I"))
    private int naturaldisasters$changeEffectiveCloudTime(int t) {
        // Layer 3 adds 3111 ticks; layer 0 adds nothing, so the regular pass keeps its own timing.
        return t + this.cloudNumber * 1037;
    }
}
