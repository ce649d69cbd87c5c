// Stand-in for Minecraft's FallingBlockRenderState: the moving block of a falling-block entity.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.client.renderer.block.*;

public class FallingBlockRenderState extends EntityRenderState {
	public MovingBlockRenderState movingBlockRenderState = new MovingBlockRenderState();
}
