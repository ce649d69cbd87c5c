package com.pribevo.naturaldisasters.client.particles;

import com.pribevo.naturaldisasters.particles.NukeSmokeParticleOption;

import java.util.Optional;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.util.RandomSource;

/**
 * A puff of the nuke's smoke, sized by its scale and glowing by its temperature, cooling to grey
 * as it ages. With a maximum height it keeps its rising speed until it gets there and then stops
 * rising; without one, it slows down like ordinary smoke.
 */
public class NukeSmokeParticle extends SingleQuadParticle {
    private final SpriteSet sprites;
    private final Optional<Double> maxHeight;
    private final double riseSpeed;
    private double temperature;

    protected NukeSmokeParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, NukeSmokeParticleOption options, SpriteSet sprites) {
        super(level, x, y, z, sprites.first());
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
        this.sprites = sprites;
        this.maxHeight = options.maxHeight();
        this.riseSpeed = yd;
        this.temperature = options.temp();
        this.quadSize = 0.5F * options.scale() * (0.8F + 0.4F * this.random.nextFloat());
        this.lifetime = 100 + this.random.nextInt(60);
        this.friction = 0.96F;
        this.updateColour();
        this.setSpriteFromAge(sprites);
    }

    private void updateColour() {
        TemperatureColours.apply(this, this.temperature, 0.35F, 0.33F, 0.32F);
    }

    @Override
    public void tick() {
        super.tick();
        if (!this.isAlive()) {
            return;
        }
        this.maxHeight.ifPresent(height -> this.yd = this.y < height ? this.riseSpeed : 0);
        // Cools towards 300 K, losing 3% of the difference each tick.
        this.temperature = 300 + (this.temperature - 300) * 0.97;
        this.updateColour();
        this.alpha = Math.min(1, 5 * (1 - (float) this.age / this.lifetime));
        this.setSpriteFromAge(this.sprites);
    }

    @Override
    protected Layer getLayer() {
        return Layer.TRANSLUCENT;
    }

    public static class Provider implements ParticleProvider<NukeSmokeParticleOption> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(NukeSmokeParticleOption options, ClientLevel level, double x, double y, double z, double xd, double yd, double zd, RandomSource random) {
            return new NukeSmokeParticle(level, x, y, z, xd, yd, zd, options, this.sprites);
        }
    }
}
