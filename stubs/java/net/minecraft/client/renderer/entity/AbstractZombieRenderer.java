// Stand-in for Minecraft's AbstractZombieRenderer: adult or baby zombie model, plus the worn helmet (as HumanoidArmorLayer).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.model.monster.zombie.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.state.*;
import net.minecraft.client.renderer.rendertype.*;
import net.minecraft.client.renderer.state.level.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.zombie.*;

public abstract class AbstractZombieRenderer<T extends Zombie, S extends ZombieRenderState, M extends ZombieModel<S>> extends LivingEntityRenderer<T, S, M> {
	private final M adult, baby;
	private final ArmorModelSet<M> armor, babyArmor;
	protected AbstractZombieRenderer(EntityRendererProvider.Context context, M adult, M baby, ArmorModelSet<M> armor, ArmorModelSet<M> babyArmor) {
		super(context, adult, 0.5F);
		this.adult = adult;
		this.baby = baby;
		this.armor = armor;
		this.babyArmor = babyArmor;
	}
	@Override
	public Identifier getTextureLocation(S state) { return Identifier.withDefaultNamespace("textures/entity/zombie/zombie.png"); }
	@Override
	public void extractRenderState(T entity, S state, float partialTick) {
		super.extractRenderState(entity, state, partialTick);
		state.isAggressive = entity.isAggressive();
		state.headEquipment = entity.getItemBySlot(EquipmentSlot.HEAD);
	}
	@Override
	public void submit(S state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
		model = state.isBaby ? baby : adult;
		super.submit(state, poseStack, collector, camera);
	}
	@Override
	protected void submitLayers(S state, PoseStack poseStack, SubmitNodeCollector collector) {
		// Only the helmet is drawn here, textured by the item's registry id; Minecraft's
		// HumanoidArmorLayer draws all four armour slots with equipment asset textures.
		if (!state.headEquipment.isEmpty()) collector.submitModel((state.isBaby ? babyArmor : armor).head(), state, poseStack,
				RenderTypes.armorCutoutNoCull(BuiltInRegistries.ITEM.getKey(state.headEquipment.getItem())), state.lightCoords, OverlayTexture.NO_OVERLAY, state.outlineColor);
	}
}
