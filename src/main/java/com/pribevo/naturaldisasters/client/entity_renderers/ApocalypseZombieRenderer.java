/*
 * Renders the apocalypse zombie rising out of the ground while it spawns. extractRenderState
 * copies the entity's spawn progress into the shared State. getRenderOffset reads it to sink the
 * body, and Model.setupAnim reads it to swing the arms and head from -π toward their normal pose.
 * At progress 1 or more, all three behave like a plain zombie.
 */
package com.pribevo.naturaldisasters.client.entity_renderers;

import com.pribevo.naturaldisasters.entities.ApocalypseZombie;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.monster.zombie.ZombieModel;
import net.minecraft.client.renderer.entity.AbstractZombieRenderer;
import net.minecraft.client.renderer.entity.ArmorModelSet;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.ZombieRenderState;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public class ApocalypseZombieRenderer extends AbstractZombieRenderer<ApocalypseZombie, ApocalypseZombieRenderer.State, ApocalypseZombieRenderer.Model> {

   /**
    * Uses the standard zombie adult, baby and armor layers.
    */
   public ApocalypseZombieRenderer(EntityRendererProvider.Context ctx) {
      this(ctx, ModelLayers.ZOMBIE, ModelLayers.ZOMBIE_BABY, ModelLayers.ZOMBIE_ARMOR, ModelLayers.ZOMBIE_BABY_ARMOR);
   }

   public ApocalypseZombieRenderer(
      EntityRendererProvider.Context ctx,
      ModelLayerLocation model,
      ModelLayerLocation babyModel,
      ArmorModelSet<ModelLayerLocation> armor,
      ArmorModelSet<ModelLayerLocation> babyArmor
   ) {
      // All four models are built as Model, so every one of them is posed from the same State.
      super(
         ctx,
         new ApocalypseZombieRenderer.Model(ctx.bakeLayer(model)),
         new ApocalypseZombieRenderer.Model(ctx.bakeLayer(babyModel)),
         ArmorModelSet.bake(armor, ctx.getModelSet(), ApocalypseZombieRenderer.Model::new),
         ArmorModelSet.bake(babyArmor, ctx.getModelSet(), ApocalypseZombieRenderer.Model::new)
      );
   }

   public void extractRenderState(ApocalypseZombie entity, ApocalypseZombieRenderer.State reusedState, float partialTick) {
      super.extractRenderState(entity, reusedState, partialTick);
      // The state object is reused between frames, so spawnProgress must be overwritten here every
      // time.
      reusedState.spawnProgress = entity.spawnProgress(partialTick);
   }

   @Override
   public Vec3 getRenderOffset(ApocalypseZombieRenderer.State state) {
      // Sinks the model by (1 - progress) * 2 on top of the normal offset: progress 0 gives -2.0,
      // 0.25 gives -1.5, and 1.0 or more adds nothing.
      return state.spawnProgress < 1.0F ? new Vec3(0.0, -((1.0F - state.spawnProgress) * 2.0F), 0.0).add(super.getRenderOffset(state)) : super.getRenderOffset(state);
   }

   public ApocalypseZombieRenderer.State createRenderState() {
      return new ApocalypseZombieRenderer.State();
   }

   public static class Model extends ZombieModel<ApocalypseZombieRenderer.State> {
      public Model(ModelPart root) {
         super(root);
      }

      public void setupAnim(ApocalypseZombieRenderer.State renderState) {
         super.setupAnim(renderState);
         float progress = renderState.spawnProgress;
         // The arms finish rising at 60% of spawn progress; progress 0.3 gives lerp factor 0.5,
         // halfway from -π to the animated angle.
         float armSpawnProgressClaim = 0.6F;
         if (progress < armSpawnProgressClaim) {
            this.leftArm.xRot = Mth.lerp(progress / armSpawnProgressClaim, (float) (-Math.PI), this.leftArm.xRot);
            this.rightArm.xRot = Mth.lerp(progress / armSpawnProgressClaim, (float) (-Math.PI), this.rightArm.xRot);
         }

         // The head blends over the whole spawn, so at progress 0.5 its pitch is midway between -π
         // and the animated value.
         if (progress < 1.0F) {
            this.head.xRot = Mth.lerp(progress, (float) (-Math.PI), this.head.xRot);
         }
      }
   }

   public static class State extends ZombieRenderState {
      /**
       * Spawn progress for this frame; 1 or more means no spawn adjustments.
       */
      float spawnProgress;
   }
}
