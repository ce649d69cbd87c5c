// Stand-in for Minecraft's LivingEntityRenderState: body and head rotations, age.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState extends EntityRenderState {
	public float bodyRot, yRot, xRot;
	public boolean isBaby;
}
