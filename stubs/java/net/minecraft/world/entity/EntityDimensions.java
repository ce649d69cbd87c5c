// Stand-in for Minecraft's EntityDimensions: an entity's width, height and eye height.
package net.minecraft.world.entity;

import net.minecraft.world.phys.*;

public record EntityDimensions(float width, float height, float eyeHeight) {
	public static EntityDimensions scalable(float width, float height) { return new EntityDimensions(width, height, height * 0.85F); }

	/**
	 * Every size is scaled here, with no fixed kind; in Minecraft fixed dimensions return
	 * themselves unchanged.
	 */
	public EntityDimensions scale(float f) { return new EntityDimensions(width * f, height * f, eyeHeight * f); }

	public EntityDimensions withEyeHeight(float eyeHeight) { return new EntityDimensions(width, height, eyeHeight); }

	public AABB makeBoundingBox(Vec3 p) { return new AABB(p.x - width / 2.0, p.y, p.z - width / 2.0, p.x + width / 2.0, p.y + height, p.z + width / 2.0); }
}
