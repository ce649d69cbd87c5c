package com.pribevo.naturaldisasters.client.mixin;

import com.pribevo.naturaldisasters.client.ext.EntityZRotExt;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Gives every entity a roll angle in degrees (the camera tilt near a tornado), which eases back
 * towards 0 by a tenth each tick: a kept-up push of s per tick settles at 10·s.
 */
@Mixin(Entity.class)
public abstract class EntityZRotMixin implements EntityZRotExt {
    @Unique
    private float naturaldisasters$zRot;
    @Unique
    private float naturaldisasters$zRotO;

    @Override
    public void naturaldisasters$setZRot(float zRot) {
        this.naturaldisasters$zRot = zRot;
    }

    @Override
    public float naturaldisasters$getZRot(float tickDelta) {
        return this.naturaldisasters$zRotO + (this.naturaldisasters$zRot - this.naturaldisasters$zRotO) * tickDelta;
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void naturaldisasters$easeZRot(CallbackInfo ci) {
        this.naturaldisasters$zRotO = this.naturaldisasters$zRot;
        this.naturaldisasters$zRot *= 0.9F;
    }
}
