// Stand-in for Minecraft's EntityModelSet: bakes model layers (every layer used here is humanoid).
package net.minecraft.client.model.geom;

public class EntityModelSet {
	public ModelPart bakeLayer(ModelLayerLocation layer) { return new ModelPart("head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg"); }
}
