/*
 * Draws a meteor as a raw iron block, tipped 45 degrees on three axes, with a fire block beneath
 * it; both are scaled by the meteor's size. extractRenderState fills one moving-block state per
 * block, sharing position, seed, lighting, biome and light engine. submit then sends both states
 * to the node collector through nested pose-stack transforms.
 */
package com.pribevo.naturaldisasters.client.entity_renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.pribevo.naturaldisasters.entities.Meteor;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.MovingBlockRenderState;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.level.CardinalLighting;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FireBlock;

public class MeteorRenderer extends EntityRenderer<Meteor, MeteorRenderer.MeteorRenderState> {
   public MeteorRenderer(EntityRendererProvider.Context ctx) {
      super(ctx);
   }

   public void extractRenderState(Meteor entity, MeteorRenderer.MeteorRenderState state, float partialTick) {
      super.extractRenderState(entity, state, partialTick);
      state.scale = entity.getSize();
      // The seed position is startPos when set, else the current block position, so with startPos
      // set it stays fixed while the meteor moves.
      state.fireState.randomSeedPos = state.movingBlockRenderState.randomSeedPos = entity.startPos == null ? entity.blockPosition() : entity.startPos;
      state.fireState.blockPos = state.movingBlockRenderState.blockPos = entity.blockPosition();
      state.movingBlockRenderState.blockState = Blocks.RAW_IRON_BLOCK.defaultBlockState();
      state.fireState.blockState = Blocks.FIRE.defaultBlockState().setValue(FireBlock.UP, true);
      state.fireState.cardinalLighting = state.movingBlockRenderState.cardinalLighting = new CardinalLighting(1.3F, 0.7F, 0.7F, 1.3F, 1.3F, 0.7F);
      // Biome and light engine are filled only on a client level; otherwise the reused state keeps
      // what it held before.
      if (entity.level() instanceof ClientLevel clientLevel) {
         state.fireState.biome = state.movingBlockRenderState.biome = clientLevel.getBiome(entity.blockPosition());
         state.fireState.lightEngine = state.movingBlockRenderState.lightEngine = clientLevel.getLightEngine();
      }
   }

   public MeteorRenderer.MeteorRenderState createRenderState() {
      return new MeteorRenderer.MeteorRenderState();
   }

   public void submit(MeteorRenderer.MeteorRenderState state, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, CameraRenderState camera) {
      super.submit(state, poseStack, submitNodeCollector, camera);
      poseStack.pushPose();
      // This outer scale applies to both blocks, so size 2 doubles the iron block and the fire.
      poseStack.scale(state.scale, state.scale, state.scale);
      poseStack.pushPose();
      // Centres the unit block on the entity in x and z, then rotates it about its own centre.
      poseStack.translate(-0.5, 0.0, -0.5);
      poseStack.rotateAround(Axis.YP.rotationDegrees(45.0F), 0.5F, 0.0F, 0.5F);
      poseStack.rotateAround(Axis.ZP.rotationDegrees(45.0F), 0.5F, 0.5F, 0.5F);
      poseStack.rotateAround(Axis.XP.rotationDegrees(45.0F), 0.5F, 0.5F, 0.5F);
      submitNodeCollector.submitMovingBlock(poseStack, state.movingBlockRenderState, state.outlineColor);
      // Popping here drops the rotations so the fire stays upright, while the outer size scale
      // remains.
      poseStack.popPose();
      poseStack.scale(1.5F, 1.5F, 1.5F);
      // The fire sits below the origin at 1.5 times the size scale: for size 2 it spans -1.5 to
      // 1.5 in x and z and -3 to 0 in y.
      poseStack.translate(-0.5, -1.0, -0.5);
      submitNodeCollector.submitMovingBlock(poseStack, state.fireState, state.outlineColor);
      poseStack.popPose();
   }

   public static class MeteorRenderState extends EntityRenderState {
      /**
       * State for the rotated iron block.
       */
      MovingBlockRenderState movingBlockRenderState = new MovingBlockRenderState();
      /**
       * State for the fire block drawn below it.
       */
      MovingBlockRenderState fireState = new MovingBlockRenderState();
      /**
       * Uniform scale taken from the meteor's size; it stays 1.0 until the first extraction.
       */
      float scale = 1.0F;
   }
}
