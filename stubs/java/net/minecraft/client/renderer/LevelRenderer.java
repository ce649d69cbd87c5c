// Stand-in for Minecraft's LevelRenderer: each frame extracts the level, fires Fabric's events and collects submissions.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.renderer.entity.state.*;
import net.minecraft.client.renderer.state.level.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import java.util.*;
import net.fabricmc.fabric.api.client.rendering.v1.level.*;
import net.minecraft.client.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.world.entity.*;

/**
 * Builds the frame's state from the sky and entities only, with no terrain or culling, and records
 * submissions instead of drawing; summaryLines reports on the last frame.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class LevelRenderer {
	private final CloudRenderer cloudRenderer = new CloudRenderer();
	private final SkyRenderer skyRenderer = new SkyRenderer();
	private Map<EntityType<?>, EntityRenderer<?, ?>> renderers;
	private LevelRenderState last;
	private SubmitNodeCollector lastSubmits;
	private double maxShake, maxRoll;
	private boolean skyShown, cloudsShown;
	public static int getLightColor(Level level, BlockPos pos) { return level.getLightEngine().getSkyLight(pos) << 20 | level.getLightEngine().getBlockLight(pos) << 4; }
	public CloudRenderer cloudRenderer() { return cloudRenderer; }
	public void renderLevel(ClientLevel level, DeltaTracker deltaTracker, Camera camera) {
		if (renderers == null) renderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context());
		float partialTick = deltaTracker.getGameTimeDeltaPartialTick(false);
		Vec3 cam = camera.position();
		LevelRenderState state = new LevelRenderState();
		state.cameraRenderState.pos = cam;
		skyRenderer.extractRenderState(level, partialTick, camera, state.skyRenderState);
		for (Entity entity : List.copyOf(level.getAllEntities())) {
			EntityRenderer renderer = renderers.get(entity.getType());
			if (renderer == null) continue;
			EntityRenderState s = renderer.createRenderState();
			renderer.extractRenderState(entity, s, partialTick);
			state.entityRenderStates.add(s);
		}
		LevelExtractionEvents.END_EXTRACTION.invoker().endExtraction(new LevelExtractionContext(level, deltaTracker, state));
		PoseStack poseStack = new PoseStack();
		SubmitNodeCollector collector = new SubmitNodeCollector(cam);
		for (EntityRenderState s : state.entityRenderStates) {
			EntityRenderer renderer = renderers.get(s.entityType);
			Vec3 offset = renderer.getRenderOffset(s);
			collector.begin(renderer, offset);
			poseStack.pushPose();
			poseStack.translate(s.x - cam.x + offset.x, s.y - cam.y + offset.y, s.z - cam.z + offset.z);
			renderer.submit(s, poseStack, collector, state.cameraRenderState);
			poseStack.popPose();
		}
		LevelRenderEvents.COLLECT_SUBMITS.invoker().collectSubmits(new LevelRenderContext(poseStack, state, collector));
		last = state;
		lastSubmits = collector;
		maxShake = Math.max(maxShake, camera.shake);
		maxRoll = Math.max(maxRoll, Math.abs(camera.roll));
	}
	// Sky and cloud lines show while rain, a flash or a change from the loaded cloud count is
	// present, and for one more call after; shake and roll peaks reset on each call.
	public List<String> summaryLines(int flashTicks) {
		List<String> lines = last == null ? new ArrayList<>() : lastSubmits.summaryLines();
		float rain = last == null ? 0 : 1 - last.skyRenderState.rainBrightness;
		boolean sky = last != null && (rain > 0.001F || flashTicks > 0), clouds = cloudRenderer.filledCells() != cloudRenderer.loadedCells;
		if (sky || skyShown) lines.add("sky: rain level %.2f, sky colour #%06X, flashed on %d ticks".formatted(rain, last.skyRenderState.skyColor & 0xFFFFFF, flashTicks));
		if (clouds || cloudsShown) lines.add("clouds: %d of 1024 cells filled (%d at load), rebuilt %d times".formatted(cloudRenderer.filledCells(), cloudRenderer.loadedCells, cloudRenderer.rebuilds));
		if (maxShake > 0.0005) lines.add("camera shake: up to %.3f blocks".formatted(maxShake));
		if (maxRoll > 0.05) lines.add("camera roll: up to %.1f deg".formatted(maxRoll));
		skyShown = sky;
		cloudsShown = clouds;
		maxShake = maxRoll = 0;
		return lines;
	}
}
