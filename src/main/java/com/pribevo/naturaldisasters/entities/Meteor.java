/*
 * A fireball that falls as a meteor during the Meteors disaster, gets a random size on its first
 * server tick and explodes on impact. The size lives in synced data: onSyncedDataUpdated copies it
 * into the size field and refreshes the hitbox that getDimensions scales. After 20 ticks it is
 * pushed down harder every tick. Once the disaster is no longer active, each server tick carries a
 * one-in-two chance of removal. The client draws a flame trail along each tick's path, with a
 * temperature that rises with height.
 */
package com.pribevo.naturaldisasters.entities;

import com.pribevo.naturaldisasters.NaturalDisastersComponent;
import com.pribevo.naturaldisasters.disasters.Meteors;
import com.pribevo.naturaldisasters.particles.MeteorFlameParticleOption;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ColorParticleOption;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.projectile.hurtingprojectile.Fireball;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class Meteor extends Fireball {
    private static final EntityDataAccessor<Float> SIZE = SynchedEntityData.defineId(Meteor.class, EntityDataSerializers.FLOAT);
    /**
     * White flash particle that the base projectile spawns as its trail.
     */
    public static final ColorParticleOption TRAIL_PARTICLE = ColorParticleOption.create(ParticleTypes.FLASH, 0xFFFFFF);

    float size = 1f;
    /**
     * Block the meteor started from; null until set by the positional constructor or the first
     * tick.
     */
    public @Nullable BlockPos startPos = null;

    public Meteor(EntityType<? extends Meteor> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * direction carries both heading and speed: its length becomes accelerationPower and the
     * starting speed, so (0, -3, 4) starts at 5 along that line.
     */
    public Meteor(EntityType<? extends Meteor> entityType, double x, double y, double z, Vec3 direction, Level level) {
        super(entityType, x, y, z, direction, level);
        this.accelerationPower = direction.length();
        this.setDeltaMovement(direction.normalize().scale(this.accelerationPower));
        // Requests an immediate position and velocity sync to clients.
        this.needsSync = true;
        this.startPos = BlockPos.containing(x, y, z);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(SIZE, 1f);
    }

    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> entityDataAccessor) {
        super.onSyncedDataUpdated(entityDataAccessor);
        if (SIZE.equals(entityDataAccessor)) {
            this.size = this.entityData.get(SIZE);
            // Recomputes the bounding box from the new size through getDimensions.
            this.refreshDimensions();
        }
    }

    private void setSize(float size) {
        this.entityData.set(SIZE, size);
    }

    @Override
    public EntityDimensions getDimensions(Pose pose) {
        return this.getType().getDimensions().scale(this.size);
    }

    @Override
    public void tick() {
        // Instances built by the type-and-level constructor, including client copies, get their
        // start position here.
        if (this.startPos == null) {
            this.startPos = this.blockPosition();
        }
        if (!this.level().isClientSide()) {
            if (this.tickCount == 1) {
                // Size is 5 times r to the fourth with r in [0, 1), floored at 1: r = 0.9 gives
                // 3.28, while any r below about 0.67 gives 1, so most meteors are small.
                this.setSize(Math.max((float)(Math.pow(this.random.nextFloat(), 4)*5), 1f));
            } else if (!NaturalDisastersComponent.KEY.get(this.level()).hasDisaster(Meteors.class) && this.level().getRandom().nextBoolean()) {
                this.discard();
                // Returning skips the projectile tick for an entity that was just discarded.
                return;
            }
        }
        super.tick();
        if (this.tickCount >= 20) {
            // Adds 0.3 of downward velocity every tick after the first 20, so the fall speeds up
            // steadily.
            this.push(0, -0.3, 0);
        }

        if (this.level().isClientSide()) {
            // Distance moved this tick; one particle goes per block of it plus one, at fractions t
            // = i / distance along the step, so a 2-block step gives t = 0, 0.5 and 1.
            var distance = Math.sqrt(Math.pow(this.getX()-this.xo, 2) + Math.pow(this.getY()-this.yo, 2) + Math.pow(this.getZ()-this.zo, 2));
            for (int i=0; i<distance+1; i++) {
                var t = i/distance;

                this.level().addAlwaysVisibleParticle(
                        new MeteorFlameParticleOption(this.size, this.getTemperature(), t),
                        true,
                        Mth.lerp(t, this.xo, this.getX()),
                        Mth.lerp(t, this.yo, this.getY()),
                        Mth.lerp(t, this.zo, this.getZ()),
                        0, 0, 0
                );
            }
        }
    }

    private int getTemperature() {
        // Maps height above the world floor, as a fraction of world height, onto 1300 to 6800,
        // clamped; with minimum Y -64 and height 384, Y = 128 gives 0.5 and 4050.
        return (int)Mth.clampedLerp((this.getY() - this.level().getMinY()) / this.level().getHeight(), 1300, 6800);
    }

    @Override
    public boolean shouldRenderAtSqrDistance(double d) {
        // Rendered at any distance from the camera.
        return true;
    }

    @Override
    protected boolean shouldBurn() {
        // Opts out of the base projectile's burning behaviour.
        return false;
    }

    @Override
    protected ParticleOptions getTrailParticle() {
        return TRAIL_PARTICLE;
    }

    @Override
    protected void onHit(HitResult hitResult) {
        // Hits during the first ticks after spawning are ignored
        if (this.tickCount < 30) {
            return;
        }

        super.onHit(hitResult);
        if (!this.level().isClientSide()) {
            // The radius is twice the size and fire starts only above size 4: size 1 gives radius
            // 2, size 4.5 gives radius 9 with fire; BLOCK interaction lets it break blocks.
            this.level().explode(this, this.getX(), this.getY(), this.getZ(), this.size * 2, this.size > 4, Level.ExplosionInteraction.BLOCK);
            // Removed on the server only; the client copy goes when the removal is synced.
            this.discard();
        }
    }

    public float getSize() {
        return this.size;
    }
}
