// Stand-in for Minecraft's AbstractHurtingProjectile: flies along its motion, speeding up, until it hits a block.
package net.minecraft.world.entity.projectile.hurtingprojectile;

import net.minecraft.core.particles.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class AbstractHurtingProjectile extends Entity {
	public double accelerationPower = 0.1;

	protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) { super(type, level); }

	protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, double x, double y, double z, Vec3 direction, Level level) {
		this(type, level);
		snapTo(x, y, z, getYRot(), getXRot());
		setDeltaMovement(direction.normalize().scale(accelerationPower));
		needsSync = true;
	}

	// The server moves it (clipped at the first solid block), then speeds it up along its motion; hitting calls onHit.
	@Override
	public void tick() {
		super.tick();
		HitResult hit = null;
		if (!level().isClientSide()) {
			Vec3 v = getDeltaMovement();
			hit = level().clip(new ClipContext(position(), position().add(v), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
			setPos(hit.getType() != HitResult.Type.MISS ? hit.getLocation() : position().add(v));
			setDeltaMovement(v.add(v.normalize().scale(accelerationPower)).scale(isInWater() ? 0.8 : 0.95));
		}
		ParticleOptions trail = getTrailParticle();
		if (trail != null) level().addParticle(trail, getX(), getY() + 0.5, getZ(), 0.0, 0.0, 0.0);
		if (hit != null && hit.getType() != HitResult.Type.MISS && isAlive()) onHit(hit);
	}

	protected boolean shouldBurn() { return true; }

	protected ParticleOptions getTrailParticle() { return ParticleTypes.SMOKE; }

	protected void onHit(HitResult hitResult) {}
}
