package com.pribevo.naturaldisasters.client.entity_renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.FallingBlockRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.FallingBlockEntity;

/**
 * Draws a debris block entity (plain or tornado debris) as its block, turned by the entity's
 * rotations. The rotation angles are the entity's yaw and pitch values taken as radians.
 */
public class DebrisBlockEntityRenderer extends EntityRenderer<FallingBlockEntity, DebrisBlockEntityRenderer.DebrisBlockRenderState> {
    public DebrisBlockEntityRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.shadowRadius = 0.5F;
    }

    @Override
    public void extractRenderState(FallingBlockEntity entity, DebrisBlockRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        var blockPos = BlockPos.containing(entity.getX(), entity.getBoundingBox().maxY, entity.getZ());
        state.movingBlockRenderState.randomSeedPos = entity.getStartPos();
        state.movingBlockRenderState.blockPos = blockPos;
        state.movingBlockRenderState.blockState = entity.getBlockState();
        if (entity.level() instanceof ClientLevel clientLevel) {
            state.movingBlockRenderState.biome = clientLevel.getBiome(blockPos);
            state.movingBlockRenderState.lightEngine = clientLevel.getLightEngine();
        }
        state.yRot = entity.getViewYRot(partialTick);
        state.xRot = entity.getViewXRot(partialTick);
        // Nothing is drawn while the level already holds the same block state at the entity's
        // block position.
        state.placed = entity.getBlockState() == entity.level().getBlockState(entity.blockPosition());
    }

    @Override
    public DebrisBlockRenderState createRenderState() {
        return new DebrisBlockRenderState();
    }

    @Override
    public void submit(DebrisBlockRenderState state, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, CameraRenderState camera) {
        if (!state.placed) {
            poseStack.pushPose();
            // Applied before the rotations, so the block is turned first and then shifted half a
            // block in x and z.
            poseStack.translate(-0.5, 0.0, -0.5);
            poseStack.mulPose(Axis.YP.rotation(state.yRot));
            poseStack.mulPose(Axis.XP.rotation(state.xRot));
            submitNodeCollector.submitMovingBlock(poseStack, state.movingBlockRenderState, state.outlineColor);
            poseStack.popPose();
        }
        super.submit(state, poseStack, submitNodeCollector, camera);
    }

    public static class DebrisBlockRenderState extends FallingBlockRenderState {
        float yRot;
        float xRot;
        boolean placed;
    }
}
