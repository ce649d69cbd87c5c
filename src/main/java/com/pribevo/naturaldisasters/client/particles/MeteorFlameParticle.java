package com.pribevo.naturaldisasters.client.particles;

import com.pribevo.naturaldisasters.particles.MeteorFlameParticleOption;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.util.RandomSource;

/**
 * A flame of a meteor's trail, coloured by the meteor's temperature and sized by its scale. It
 * stays where it was put, fading and shrinking over its short life.
 */
public class MeteorFlameParticle extends SingleQuadParticle {
    /**
     * How far along the meteor's last tick of travel this flame sits, 0 at the old position and 1
     * at the new one. It stays hidden until the frame's partial tick reaches that point, so the
     * trail never runs ahead of the drawn meteor.
     */
    private final double partialTickVisibleAt;

    protected MeteorFlameParticle(ClientLevel level, double x, double y, double z, MeteorFlameParticleOption options, SpriteSet sprites) {
        super(level, x, y, z, sprites.first());
        this.partialTickVisibleAt = options.partialTickVisibleAt();
        this.quadSize = 0.5F * options.scale();
        this.lifetime = 10 + this.random.nextInt(10);
        this.friction = 0.9F;
        TemperatureColours.apply(this, options.temperature(), 0.3F, 0.3F, 0.3F);
        this.pickSprite(sprites);
    }

    @Override
    public void tick() {
        super.tick();
        this.alpha = 1 - (float) this.age / this.lifetime;
    }

    @Override
    public float getQuadSize(float partialTick) {
        if (this.age == 0 && partialTick < this.partialTickVisibleAt) {
            return 0;
        }
        return this.quadSize * (1 - 0.5F * Math.min(1, (this.age + partialTick) / this.lifetime));
    }

    @Override
    protected Layer getLayer() {
        return Layer.TRANSLUCENT;
    }

    public static class Provider implements ParticleProvider<MeteorFlameParticleOption> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(MeteorFlameParticleOption options, ClientLevel level, double x, double y, double z, double xd, double yd, double zd, RandomSource random) {
            return new MeteorFlameParticle(level, x, y, z, options, this.sprites);
        }
    }
}
