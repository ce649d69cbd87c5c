// Stand-in for Minecraft's SubmitNodeCollector: records a frame's submissions by the renderer that made them.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.client.model.*;
import net.minecraft.client.renderer.block.*;
import net.minecraft.client.renderer.rendertype.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.phys.*;
import org.joml.*;

/**
 * Draws nothing: each submission is tallied by renderer class and kind, keeping the first detail
 * and, if the latest differs, the latest after " .. ".
 */
public class SubmitNodeCollector {
	private final Vec3 camera;
	private final Map<String, Map<String, String[]>> submissions = new LinkedHashMap<>();
	private String renderer = "?", offset = "";
	public SubmitNodeCollector(Vec3 camera) { this.camera = camera; }
	@FunctionalInterface
	public interface CustomGeometryRenderer {
		void render(PoseStack.Pose pose, VertexConsumer consumer);
	}
	public void begin(Object renderer, Vec3 offset) {
		this.renderer = name(renderer);
		this.offset = offset == null || offset.lengthSqr() == 0 ? "" : "offset %.2f %.2f %.2f; ".formatted(offset.x, offset.y, offset.z);
	}
	private static String name(Object o) {
		// Drops anything after "$$" and the package, and turns a nested-class "$" into ".", so
		// a.b.Outer$Inner becomes Outer.Inner.
		String n = o.getClass().getName().split("\\$\\$")[0];
		return n.substring(n.lastIndexOf('.') + 1).replace('$', '.');
	}
	public void submitMovingBlock(PoseStack poseStack, MovingBlockRenderState state, int outlineColor) {
		record("moving block " + BuiltInRegistries.BLOCK.getKey(state.blockState.getBlock()).getPath(), "scale %.2f".formatted(poseStack.last().pose().getScale(new Vector3f()).x));
	}
	public <S> void submitModel(Model<? super S> model, S state, PoseStack poseStack, RenderType type, int light, int overlay, int outlineColor) {
		model.setupAnim(state);
		StringBuilder parts = new StringBuilder("xRot");
		model.root().children.forEach((n, part) -> parts.append(part.xRot == 0 ? "" : " %s %.2f".formatted(n, part.xRot)));
		record("model " + name(model) + " " + type.texture().getPath().replaceAll(".*/", ""), parts.toString());
	}
	public void submitCustomGeometry(PoseStack poseStack, RenderType type, CustomGeometryRenderer geometry) {
		Vector3f min = new Vector3f(Float.MAX_VALUE), max = new Vector3f(-Float.MAX_VALUE);
		int[] n = {0};
		geometry.render(poseStack.last(), new VertexConsumer() {
			@Override
			public VertexConsumer addVertex(float x, float y, float z) {
				n[0]++;
				min.min(new Vector3f(x, y, z));
				max.max(new Vector3f(x, y, z));
				return this;
			}
		});
		record("custom geometry " + type.name() + " " + type.texture(), "%d vertices, box %.0f %.0f %.0f .. %.0f %.0f %.0f".formatted(n[0],
				min.x + camera.x, min.y + camera.y, min.z + camera.z, max.x + camera.x, max.y + camera.y, max.z + camera.z));
	}
	private void record(String what, String detail) {
		String[] e = submissions.computeIfAbsent(renderer, r -> new LinkedHashMap<>()).computeIfAbsent(what, w -> new String[] {"0", offset + detail, ""});
		e[0] = String.valueOf(Integer.parseInt(e[0]) + 1);
		e[2] = e[1].equals(offset + detail) ? "" : " .. " + offset + detail;
	}
	public List<String> summaryLines() {
		List<String> lines = new ArrayList<>();
		submissions.forEach((r, kinds) -> {
			StringJoiner j = new StringJoiner(", ", "render " + r + ": ", "");
			kinds.forEach((what, e) -> j.add(e[0] + "x " + what + " (" + e[1] + e[2] + ")"));
			lines.add(j.toString());
		});
		return lines;
	}
}
