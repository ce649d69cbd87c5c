/*
 * The particle keeps its spawn x and z as the circle's axis and recomputes its position from its
 * age every tick instead of integrating a velocity, so its path depends only on the option values
 * and the age. The constructor puts it on the circle at age 0 and copies that spot into the
 * previous x and z, so the first frame does not draw it sliding out from the axis. It lives 10 to
 * 19 ticks, fully opaque until the last quarter of its life and then fading to nothing.
 */
package com.pribevo.naturaldisasters.client.particles;

import com.pribevo.naturaldisasters.particles.TornadoParticleOption;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.util.RandomSource;

/**
 * A bit of the tornado's funnel or cloud top. It circles the vertical axis through its spawn
 * point at the option's radius, starting at the option's angle (radians) and moving speed blocks
 * along the circle each tick, at a fixed height. Its size is the option's scale.
 */
public class TornadoParticle extends SingleQuadParticle {
    private final double axisX;
    private final double axisZ;
    private final float radius;
    private final float movementOffset;
    private final float speed;

    protected TornadoParticle(ClientLevel level, double x, double y, double z, TornadoParticleOption options, SpriteSet sprites) {
        super(level, x, y, z, sprites.get(level.getRandom()));
        this.axisX = x;
        this.axisZ = z;
        this.radius = options.radius();
        this.movementOffset = options.movementOffset();
        this.speed = options.speed();
        this.quadSize = 0.25F * options.scale();
        this.lifetime = 10 + this.random.nextInt(10);
        float grey = 0.4F + this.random.nextFloat() * 0.15F;
        this.setColor(grey, grey, grey + 0.03F);
        this.placeOnCircle();
        this.xo = this.x;
        this.zo = this.z;
    }

    private void placeOnCircle() {
        // Dividing by the radius turns speed into an arc length, and radii below 1 count as 1 so
        // the turn rate stays bounded; radius 4 and speed 2 add 0.5 radians per tick.
        double angle = this.movementOffset + this.age * this.speed / Math.max(1, this.radius);
        this.setPos(this.axisX + this.radius * Math.cos(angle), this.y, this.axisZ + this.radius * Math.sin(angle));
    }

    @Override
    public void tick() {
        // Saved before moving, so rendering interpolates between the previous and the new point on
        // the circle.
        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;
        // Post-increment: the lifetime check uses the old age, while placeOnCircle below already
        // uses the new one.
        if (this.age++ >= this.lifetime) {
            this.remove();
            return;
        }
        this.placeOnCircle();
        this.alpha = Math.min(1, 4 * (1 - (float) this.age / this.lifetime));
    }

    @Override
    protected Layer getLayer() {
        return Layer.TRANSLUCENT;
    }

    public static class Provider implements ParticleProvider<TornadoParticleOption> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(TornadoParticleOption options, ClientLevel level, double x, double y, double z, double xd, double yd, double zd, RandomSource random) {
            return new TornadoParticle(level, x, y, z, options, this.sprites);
        }
    }
}
