/*
 * Binds a mixin class with no fields or methods to LevelRenderer.
 */
package com.pribevo.naturaldisasters.client.mixin;

import net.minecraft.client.renderer.LevelRenderer;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(LevelRenderer.class)
public abstract class LevelRendererMixin {
}
