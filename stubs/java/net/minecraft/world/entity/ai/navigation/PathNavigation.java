// Stand-in for Minecraft's PathNavigation: steers a mob straight toward its target, jumping at walls.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class PathNavigation {
	protected final Mob mob;
	protected final Level level;
	private Vec3 target;
	private Entity targetEntity;
	private double speedModifier;

	public PathNavigation(Mob mob, Level level) {
		this.mob = mob;
		this.level = level;
	}

	/**
	 * Always true here, since no path is searched; Minecraft's navigation returns false when it
	 * finds no path to the target.
	 */
	public boolean moveTo(double x, double y, double z, double speed) {
		stop();
		target = new Vec3(x, y, z);
		speedModifier = speed;
		return true;
	}

	public boolean moveTo(Entity entity, double speed) {
		stop();
		targetEntity = entity;
		speedModifier = speed;
		return true;
	}

	public void stop() {
		target = null;
		targetEntity = null;
	}

	// Walking: the push per tick is 0.98 * speed^2 on the ground (vanilla's input times friction-scaled speed).
	public void tick() {
		Vec3 t = targetEntity != null ? targetEntity.position() : target;
		if (t == null) return;
		double dx = t.x - mob.getX(), dz = t.z - mob.getZ(), d = Math.sqrt(dx * dx + dz * dz);
		if (d < 0.5) {
			if (targetEntity == null) stop();
			return;
		}
		mob.setYRot((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
		double s = speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED), a = mob.onGround() ? 0.98 * s * s : 0.02 * s;
		Vec3 v = mob.getDeltaMovement().add(dx / d * a, 0, dz / d * a);
		mob.setDeltaMovement(v.x, mob.horizontalCollision && mob.onGround() ? 0.42 : v.y, v.z);
	}
}
