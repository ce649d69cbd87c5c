// Stand-in for Minecraft's Fireball: the base of fireball projectiles.
package net.minecraft.world.entity.projectile.hurtingprojectile;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

/**
 * Unlike Minecraft's Fireball, this one carries no item for rendering.
 */
public abstract class Fireball extends AbstractHurtingProjectile {
	public Fireball(EntityType<? extends Fireball> type, Level level) { super(type, level); }

	public Fireball(EntityType<? extends Fireball> type, double x, double y, double z, Vec3 direction, Level level) { super(type, x, y, z, direction, level); }
}
