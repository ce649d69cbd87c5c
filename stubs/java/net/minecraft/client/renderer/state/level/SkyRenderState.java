// Stand-in for Minecraft's SkyRenderState: the sky for one frame.
package net.minecraft.client.renderer.state.level;

import net.fabricmc.fabric.api.client.rendering.v1.*;

public class SkyRenderState implements FabricRenderState {
	public int skyColor;
	public float rainBrightness = 1.0F;
}
