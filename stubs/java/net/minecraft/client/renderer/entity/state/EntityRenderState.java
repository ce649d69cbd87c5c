// Stand-in for Minecraft's EntityRenderState: what an entity renderer extracted for one frame.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.*;

public class EntityRenderState {
	public static final int NO_OUTLINE = 0;
	public EntityType<?> entityType;
	public double x, y, z;
	public float ageInTicks;
	public int lightCoords = 0xF000F0, outlineColor = NO_OUTLINE;
}
