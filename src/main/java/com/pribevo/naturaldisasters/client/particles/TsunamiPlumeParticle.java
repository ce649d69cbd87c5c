/*
 * The starting velocity is half the given direction plus a random sideways jitter of up to 0.1
 * each way and an upward kick of 0.2 to 0.5, and the inherited tick then moves it under half
 * gravity. Each tick it grows by 3%, its opacity falls linearly from 1 to 0 over its 20 to 39 tick
 * life, and its sprite follows its age.
 */
package com.pribevo.naturaldisasters.client.particles;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.RandomSource;

/**
 * Spray thrown up from a tsunami's crest, carried along the wave's direction (the given speed
 * is that unit direction), growing and fading as it falls back.
 */
public class TsunamiPlumeParticle extends SingleQuadParticle {
    private final SpriteSet sprites;

    protected TsunamiPlumeParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, SpriteSet sprites) {
        super(level, x, y, z, sprites.first());
        this.sprites = sprites;
        // A direction of (1, 0, 0) gives an x speed between 0.4 and 0.6.
        this.xd = xd * 0.5 + (this.random.nextDouble() - 0.5) * 0.2;
        this.yd = yd * 0.5 + 0.2 + this.random.nextDouble() * 0.3;
        this.zd = zd * 0.5 + (this.random.nextDouble() - 0.5) * 0.2;
        this.gravity = 0.5F;
        this.lifetime = 20 + this.random.nextInt(20);
        this.quadSize = 1 + this.random.nextFloat();
        this.setColor(0.85F, 0.92F, 1);
        this.setSpriteFromAge(sprites);
    }

    @Override
    public void tick() {
        super.tick();
        // Compounding, so after 30 ticks the size is about 1.03^30 ≈ 2.43 times its starting
        // value.
        this.quadSize *= 1.03F;
        this.alpha = 1 - (float) this.age / this.lifetime;
        this.setSpriteFromAge(this.sprites);
    }

    @Override
    protected Layer getLayer() {
        return Layer.TRANSLUCENT;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(SimpleParticleType options, ClientLevel level, double x, double y, double z, double xd, double yd, double zd, RandomSource random) {
            return new TsunamiPlumeParticle(level, x, y, z, xd, yd, zd, this.sprites);
        }
    }
}
