package com.pribevo.naturaldisasters.client.particles;

import com.pribevo.naturaldisasters.NaturalDisastersComponent;
import com.pribevo.naturaldisasters.disasters.Tornado;
import com.pribevo.naturaldisasters.particles.TornadoDebrisParticleOption;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.TerrainParticle;
import net.minecraft.util.RandomSource;

/**
 * A bit of the block state in its options, caught by the tornado with the options' id: it spirals
 * up around that tornado's current position, widening as it rises, and ends as soon as that
 * tornado is no longer in the level's disasters.
 */
public class TornadoDebrisParticle extends TerrainParticle {
    private final UUID tornadoId;
    private double angle;
    private double height;

    protected TornadoDebrisParticle(ClientLevel level, double x, double y, double z, TornadoDebrisParticleOption options) {
        super(level, x, y, z, 0, 0, 0, options.state());
        this.tornadoId = options.tornadoId();
        this.angle = this.random.nextDouble() * Math.PI * 2;
        this.lifetime = 60 + this.random.nextInt(60);
        this.quadSize *= 2;
        this.rCol = this.gCol = this.bCol = 1;
        this.height = Double.NaN;
    }

    @Override
    public void tick() {
        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;
        Tornado tornado = NaturalDisastersComponent.KEY.get(this.level).getDisasters().stream()
                .filter(disaster -> disaster instanceof Tornado && disaster.id().equals(this.tornadoId))
                .map(Tornado.class::cast)
                .findFirst().orElse(null);
        if (tornado == null || this.age++ >= this.lifetime) {
            this.remove();
            return;
        }
        var centre = tornado.getPos();
        if (Double.isNaN(this.height)) {
            this.height = this.y - centre.y();
        }
        this.height += 0.4 + this.random.nextDouble() * 0.2;
        this.angle += 0.35;
        double radius = 1 + this.height * 0.25;
        this.setPos(centre.x() + radius * Math.cos(this.angle), centre.y() + this.height, centre.z() + radius * Math.sin(this.angle));
    }

    /**
     * Takes no sprite set: the sprite comes from the block state.
     */
    public static class Provider implements ParticleProvider<TornadoDebrisParticleOption> {
        @Override
        public Particle createParticle(TornadoDebrisParticleOption options, ClientLevel level, double x, double y, double z, double xd, double yd, double zd, RandomSource random) {
            return new TornadoDebrisParticle(level, x, y, z, options);
        }
    }
}
