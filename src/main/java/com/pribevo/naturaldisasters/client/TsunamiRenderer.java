/*
 * Draws each active tsunami as a wedge-shaped box textured with the flowing water or lava sprite.
 * The work is split into two per-frame phases. At the end of level extraction, every Tsunami in
 * the level's disaster component is copied into a TsunamiRenderState list stored on the level
 * render state. During submit collection, that list is read back and turned into custom geometry,
 * so the drawing phase never queries the level.
 */
package com.pribevo.naturaldisasters.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.pribevo.naturaldisasters.NaturalDisastersComponent;
import com.pribevo.naturaldisasters.disasters.Tsunami;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.RenderStateDataKey;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelExtractionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BiomeColors;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.BlockPos;
import net.minecraft.util.ARGB;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector2f;
import org.joml.Vector2fc;
import org.joml.Vector3f;
import org.joml.Vector3fc;

/**
 * Renders tsunami waves.
 */
public class TsunamiRenderer {
    /**
     * Corners of a unit box, four per face, in the same face order as CUBE_NORMALS (top, bottom,
     * +z, -z, -x, +x). The x range -0.5..0.5 centres the box on the wave position, z runs 0..1
     * from front to back, and the bottom sits at y 0.01 instead of 0.
     */
    private static final Vector3fc[] CUBE_POSITIONS = new Vector3f[] {
            new Vector3f(0.5F, 1.0F, 0.0F),
            new Vector3f(0.5F, 1.0F, 1.0F),
            new Vector3f(-0.5F, 1.0F, 1.0F),
            new Vector3f(-0.5F, 1.0F, 0.0F),
            new Vector3f(-0.5F, 0.01F, 0.0F),
            new Vector3f(-0.5F, 0.01F, 1.0F),
            new Vector3f(0.5F, 0.01F, 1.0F),
            new Vector3f(0.5F, 0.01F, 0.0F),
            new Vector3f(-0.5F, 0.01F, 1.0F),
            new Vector3f(-0.5F, 1.0F, 1.0F),
            new Vector3f(0.5F, 1.0F, 1.0F),
            new Vector3f(0.5F, 0.01F, 1.0F),
            new Vector3f(0.5F, 0.01F, 0.0F),
            new Vector3f(0.5F, 1.0F, 0.0F),
            new Vector3f(-0.5F, 1.0F, 0.0F),
            new Vector3f(-0.5F, 0.01F, 0.0F),
            new Vector3f(-0.5F, 0.01F, 0.0F),
            new Vector3f(-0.5F, 1.0F, 0.0F),
            new Vector3f(-0.5F, 1.0F, 1.0F),
            new Vector3f(-0.5F, 0.01F, 1.0F),
            new Vector3f(0.5F, 0.01F, 1.0F),
            new Vector3f(0.5F, 1.0F, 1.0F),
            new Vector3f(0.5F, 1.0F, 0.0F),
            new Vector3f(0.5F, 0.01F, 0.0F)
    };
    private static final Vector3fc[] CUBE_NORMALS = new Vector3fc[]{
            new Vector3f(0.0F, 1.0F, 0.0F),
            new Vector3f(0.0F, -1.0F, 0.0F),
            new Vector3f(0.0F, 0.0F, 1.0F),
            new Vector3f(0.0F, 0.0F, -1.0F),
            new Vector3f(-1.0F, 0.0F, 0.0F),
            new Vector3f(1.0F, 0.0F, 0.0F)
    };
    /**
     * Texture corners within the sprite; v only reaches 0.5, so each face shows the top half of
     * the sprite.
     */
    private static final Vector2fc[] QUAD_UVS = new Vector2fc[] {
            new Vector2f(1.0F, 0.5F),
            new Vector2f(1.0F, 0.0F),
            new Vector2f(0.0F, 0.0F),
            new Vector2f(0.0F, 0.5F)
    };

    /**
     * Rotates a face's UV corners: vertex n takes QUAD_UVS[(n + offset) % 4], so the top face
     * (offset 2) starts at (0, 0).
     */
    private static final int[] FACE_UV_OFFSETS = new int[] {2, 2, 0, 2, 1, 3};

    private static final RenderStateDataKey<List<TsunamiRenderState>> TSUNAMI_RENDER_STATES = RenderStateDataKey.create(() -> "Tsunami render states");

    public static void init() {
        LevelExtractionEvents.END_EXTRACTION.register((ctx) -> {
            var level = ctx.level();
            var deltaTracker = ctx.deltaTracker();
            float partialTicks = deltaTracker.getGameTimeDeltaPartialTick(false);
            // Where water evaporates (the nether) the wave is lava, untinted and fully lit.
            boolean lava = level.environmentAttributes().getDimensionValue(EnvironmentAttributes.WATER_EVAPORATES);
            // A fresh list is built each frame, so a tsunami that has ended drops out of the
            // render state.
            var states = new ArrayList<TsunamiRenderState>();
            for (var disaster : NaturalDisastersComponent.KEY.get(level).getDisasters()) {
                if (disaster instanceof Tsunami tsunami) {
                    var dimensions = tsunami.getDimensions(partialTicks);
                    // Light and water tint are taken at the top of the wave's front.
                    var top = BlockPos.containing(tsunami.getPos().add(0, dimensions.y(), 0));
                    states.add(new TsunamiRenderState(
                            dimensions,
                            tsunami.getPos(),
                            tsunami.getYRot(),
                            tsunami.getFrontToBackHeightRatio(partialTicks),
                            lava ? Fluids.LAVA : Fluids.WATER,
                            lava ? 0xF000F0 : LevelRenderer.getLightColor(level, top),
                            lava ? 0xFFFFFFFF : BiomeColors.getAverageWaterColor(level, top)));
                }
            }
            ctx.levelState().setData(TSUNAMI_RENDER_STATES, states);
        });
        LevelRenderEvents.COLLECT_SUBMITS.register((ctx) -> {
            var poseStack = ctx.poseStack();
            var cameraPos = ctx.levelState().cameraRenderState.pos;
            // Geometry is placed in world coordinates, so the pose is shifted by the negated
            // camera position; this push is matched by the pop after the loop.
            poseStack.pushPose();
            poseStack.translate(-cameraPos.x(), -cameraPos.y(), -cameraPos.z());

            // If extraction stored nothing this frame, the empty default means nothing is drawn.
            for (var tsunami : ctx.levelState().getDataOrDefault(TSUNAMI_RENDER_STATES, List.of())) {
                var pos = tsunami.pos();
                var size = tsunami.dimensions().toVector3f();
                float yRot = (float) tsunami.rotation();
                float frontToBackHeightRatio = tsunami.frontToBackHeightRatio();
                FluidState fluidState = tsunami.fluid().defaultFluidState();
                // The flowing sprite of the fluid's model supplies both the UVs and the atlas used
                // by the translucent entity render type.
                Material.Baked material = Minecraft.getInstance().getModelManager().getFluidStateModelSet().get(fluidState).flowingMaterial();
                int light = tsunami.light();
                int colour = tsunami.colour();

                poseStack.pushPose();
                // Moves to the wave position, then turns about +Y by the wave's rotation, taken in
                // radians.
                poseStack.translate(pos.x(), pos.y(), pos.z());
                poseStack.mulPose(Axis.YP.rotation(yRot));
                ctx.submitNodeCollector().submitCustomGeometry(poseStack, RenderTypes.entityTranslucent(material.sprite().atlasLocation()), (pose, vc) -> {
                    var vector = new Vector3f();
                    for (int face = 0; face < 6; face++) {
                        for (int vertex = 0; vertex < 4; vertex++) {
                            vector.set(CUBE_POSITIONS[face*4 + vertex]);
                            // lower the top-back edge to shape the wave
                            if (vector.y == 1 && vector.z == 1) {
                                // For example, with ratio 0.5 and size (10, 8, 4), corner (0.5, 1,
                                // 1) becomes (0.5, 0.5, 1) and then (5, 4, 4), so the back edge is
                                // half the front's height of 8.
                                vector.y *= frontToBackHeightRatio;
                            }
                            // Scaling comes after the ratio, so the ratio is a fraction of the
                            // full height.
                            vector.mul(size);

                            Vector2fc uvs = QUAD_UVS[(vertex + FACE_UV_OFFSETS[face]) % QUAD_UVS.length];
                            // getU and getV map fractions of the sprite to atlas coordinates.
                            float u = material.sprite().getU(uvs.x());
                            float v = material.sprite().getV(uvs.y());
                            // Only the tint's RGB channels are used; vertex alpha is fixed at 1.
                            float r = ARGB.red(colour)/255.0f;
                            float g = ARGB.green(colour)/255.0f;
                            float b = ARGB.blue(colour)/255.0f;

                            vc.addVertex(pose, vector.x, vector.y, vector.z);
                            vc.setColor(r, g, b, 1);
                            vc.setUv(u, v);
                            vc.setOverlay(OverlayTexture.NO_OVERLAY);
                            vc.setLight(light);
                            // All four vertices of a face share one normal, transformed by the
                            // pose so lighting follows the wave's rotation.
                            vc.setNormal(pose, CUBE_NORMALS[face].x(), CUBE_NORMALS[face].y(), CUBE_NORMALS[face].z());
                        }
                    }
                });
                poseStack.popPose();
            }

            poseStack.popPose();
        });

    }

    /**
     * One tsunami's frame snapshot: size, position, rotation, back-to-front height ratio, the
     * fluid whose sprite is drawn, packed light and ARGB tint.
     */
    record TsunamiRenderState(Vec3 dimensions, Vec3 pos, double rotation, float frontToBackHeightRatio, Fluid fluid, int light, int colour) {}
}
