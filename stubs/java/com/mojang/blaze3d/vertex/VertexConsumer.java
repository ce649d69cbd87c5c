// Stand-in for Mojang's VertexConsumer: receives vertices; positions are transformed by the pose.
package com.mojang.blaze3d.vertex;

import org.joml.*;

public interface VertexConsumer {
	VertexConsumer addVertex(float x, float y, float z);
	default VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
		Vector3f v = pose.pose().transformPosition(x, y, z, new Vector3f());
		return addVertex(v.x, v.y, v.z);
	}
	/**
	 * These defaults discard their arguments; Minecraft's consumers record colour, UV, overlay,
	 * light and normals.
	 */
	default VertexConsumer setColor(float r, float g, float b, float a) { return this; }
	default VertexConsumer setUv(float u, float v) { return this; }
	default VertexConsumer setOverlay(int overlay) { return this; }
	default VertexConsumer setLight(int light) { return this; }
	default VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) { return this; }
}
