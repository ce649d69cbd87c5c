// Stand-in for Mojang's PoseStack: a stack of JOML pose and normal matrices.
package com.mojang.blaze3d.vertex;

import java.util.*;
import org.joml.*;

public class PoseStack {
	private final Deque<Pose> poses = new ArrayDeque<>(List.of(new Pose(new Matrix4f(), new Matrix3f())));
	public void pushPose() { poses.addLast(new Pose(new Matrix4f(last().pose), new Matrix3f(last().normal))); }
	public void popPose() { poses.removeLast(); }
	public Pose last() { return poses.getLast(); }
	public void translate(double x, double y, double z) { translate((float) x, (float) y, (float) z); }
	public void translate(float x, float y, float z) { last().pose.translate(x, y, z); }
	public void scale(float x, float y, float z) {
		last().pose.scale(x, y, z);
		// Minecraft also multiplies the normal matrix by the inverse cube root of x*y*z here; this
		// stub does not.
		if (x != y || y != z) last().normal.scale(1 / x, 1 / y, 1 / z);
		else if (x < 0) last().normal.scale(-1);
	}
	public void mulPose(Quaternionfc q) {
		last().pose.rotate(q);
		last().normal.rotate(q);
	}
	public void rotateAround(Quaternionfc q, float x, float y, float z) {
		last().pose.rotateAround(q, x, y, z);
		last().normal.rotate(q);
	}
	public record Pose(Matrix4f pose, Matrix3f normal) {}
}
