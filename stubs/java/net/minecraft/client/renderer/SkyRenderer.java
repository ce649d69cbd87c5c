// Stand-in for Minecraft's SkyRenderer: extracts the sky colour and rain brightness for a frame.
package net.minecraft.client.renderer;

import net.minecraft.client.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.renderer.state.level.*;
import net.minecraft.world.attribute.*;

public class SkyRenderer {
	public void extractRenderState(ClientLevel level, float partialTick, Camera camera, SkyRenderState state) {
		state.skyColor = camera.attributeProbe().getValue(EnvironmentAttributes.SKY_COLOR, partialTick);
		state.rainBrightness = 1.0F - level.getRainLevel(partialTick);
	}
}
