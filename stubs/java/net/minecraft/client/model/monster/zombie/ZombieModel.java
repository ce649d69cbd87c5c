// Stand-in for Minecraft's ZombieModel (with HumanoidModel's parts): turns its head and holds its arms out, higher when aggressive.
package net.minecraft.client.model.monster.zombie;

import net.minecraft.client.model.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.renderer.entity.state.*;

public class ZombieModel<S extends ZombieRenderState> extends Model<S> {
	public final ModelPart head, rightArm, leftArm;
	public ZombieModel(ModelPart root) {
		super(root);
		head = root.getChild("head");
		rightArm = root.getChild("right_arm");
		leftArm = root.getChild("left_arm");
	}
	@Override
	public void setupAnim(S state) {
		super.setupAnim(state);
		head.yRot = (float) Math.toRadians(state.yRot);
		head.xRot = (float) Math.toRadians(state.xRot);
		rightArm.xRot = leftArm.xRot = (float) -Math.PI / (state.isAggressive ? 1.5F : 2.25F);
	}
}
