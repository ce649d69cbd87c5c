/*
 * Thickens the cloud layer on demand by rebuilding its cell texture. The unmodified texture is
 * kept in originalTexture, captured after each resource reload or on first use. makeCloudier fills
 * empty cells at random with probability amount and recomputes which faces border empty cells. It
 * then swaps in the new texture and marks the renderer for rebuild; amount 0 restores the
 * original.
 */
package com.pribevo.naturaldisasters.client.mixin.lightningstorm;

import com.pribevo.naturaldisasters.client.ext.CloudRendererExt;

import java.util.Arrays;
import java.util.Optional;

import net.minecraft.client.renderer.CloudRenderer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.RandomSource;
import net.minecraft.util.profiling.ProfilerFiller;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CloudRenderer.class)
public abstract class CloudRendererMixin implements CloudRendererExt {
    @Unique
    private static final long seed = 297842379084L;
    @Unique
    private final RandomSource random = RandomSource.create(seed);
    @Unique
    private CloudRenderer.@Nullable TextureData originalTexture;
    /**
     * Amount behind the current modified texture, letting repeated calls with the same value skip
     * regeneration.
     */
    @Unique
    private double lastAmount = 0.0;

    @Shadow
    private CloudRenderer.@Nullable TextureData texture;

    @Shadow
    private static boolean isCellEmpty(int color) {
        throw new UnsupportedOperationException("Implemented via mixin");
    }

    @Shadow
    private static long packCellData(int color, boolean north, boolean east, boolean south, boolean west) {
        throw new UnsupportedOperationException("Implemented via mixin");
    }

    @Shadow
    public abstract void markForRebuild();

    /**
     * Runs after a cloud texture reload, so the new texture becomes the baseline and the next
     * non-zero amount regenerates from it.
     */
    @Inject(method = "apply(Ljava/util/Optional;Lnet/minecraft/server/packs/resources/ResourceManager;Lnet/minecraft/util/profiling/ProfilerFiller;)V", at = @At("TAIL"))
    private void naturaldisasters$clear(Optional<CloudRenderer.TextureData> preparations, ResourceManager manager, ProfilerFiller profiler, CallbackInfo ci) {
        lastAmount = 0.0;
        originalTexture = texture;
    }

    @Override
    public void naturaldisasters$makeCloudier(double amount) {
        // With no baseline captured yet, adopt the current texture, or do nothing if clouds are
        // not loaded.
        if (originalTexture == null) {
            if (this.texture == null) {
                return;
            }

            originalTexture = this.texture;
        }

        if (amount == 0.0) {
            if (this.texture != originalTexture) {
                this.texture = originalTexture;
                this.markForRebuild();
            }
            return;
        }

        // Same amount with the texture already replaced: nothing to redo.
        if (amount == lastAmount && originalTexture != this.texture) {
            return;
        }

        this.lastAmount = amount;

        var random = this.random.fork();

        int height = originalTexture.height();
        int width = originalTexture.width();
        long[] cells = Arrays.copyOf(originalTexture.cells(), originalTexture.cells().length);
        boolean[] rawCells = new boolean[originalTexture.cells().length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // A cell is cloud if it already was or a draw falls at or below amount, so 0.3
                // fills about 30% of empty cells and 1.0 fills every cell.
                rawCells[x + y * width] = cells[x + y * width] != 0 || random.nextDouble() <= amount;
            }
        }

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (rawCells[x + y * width]) {
                    // Each flag is true when that neighbour is empty; indices wrap with floorMod,
                    // so at x = 0 the west neighbour is x = width - 1.
                    boolean north = !rawCells[(x + (Math.floorMod(y - 1, height) * width))],
                            east = !rawCells[Math.floorMod(x + 1, width) + (y * width)],
                            south = !rawCells[(x + (Math.floorMod(y + 1, height) * width))],
                            west = !rawCells[Math.floorMod(x - 1, width) + (y * width)];

                    // Every cloud cell, original or added, is repacked with colour 0xFFFFFFFF.
                    cells[x + (y * width)] = packCellData(0xFFFFFFFF, north, east, south, west);
                }
            }
        }

        this.texture = new CloudRenderer.TextureData(cells, width, height);
        this.markForRebuild();
    }
}
