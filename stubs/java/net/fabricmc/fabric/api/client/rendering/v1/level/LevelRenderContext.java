// Stand-in for Fabric's LevelRenderContext: the pose, extracted state and collector of one frame.
package net.fabricmc.fabric.api.client.rendering.v1.level;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.state.level.*;

public record LevelRenderContext(PoseStack poseStack, LevelRenderState levelState, SubmitNodeCollector submitNodeCollector) {}
