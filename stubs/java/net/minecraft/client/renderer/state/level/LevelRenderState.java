// Stand-in for Minecraft's LevelRenderState: everything extracted for one frame.
package net.minecraft.client.renderer.state.level;

import java.util.*;
import net.fabricmc.fabric.api.client.rendering.v1.*;
import net.minecraft.client.renderer.entity.state.*;

public class LevelRenderState implements FabricRenderState {
	public final CameraRenderState cameraRenderState = new CameraRenderState();
	public final SkyRenderState skyRenderState = new SkyRenderState();
	public final List<EntityRenderState> entityRenderStates = new ArrayList<>();
}
