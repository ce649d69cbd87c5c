/*
 * Client-side setup that registers renderers for three entity types and particle factories for
 * four particle types, then initializes the tsunami renderer. It also maps both seconds-based
 * MValue classes to the seconds button, so the settings screen shows their tick counts as seconds
 * instead of raw integers.
 */
package com.pribevo.naturaldisasters;

import com.pribevo.naturaldisasters.client.TsunamiRenderer;
import com.pribevo.naturaldisasters.client.entity_renderers.ApocalypseZombieRenderer;
import com.pribevo.naturaldisasters.client.entity_renderers.DebrisBlockRenderer;
import com.pribevo.naturaldisasters.client.particles.MeteorFlameParticle;
import com.pribevo.naturaldisasters.client.particles.NukeSmokeParticle;
import com.pribevo.naturaldisasters.client.particles.TornadoDebrisParticle;
import com.pribevo.naturaldisasters.client.particles.TornadoParticle;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_6344;

import xyz.amymialee.mialib.mvalues.MValue;
import xyz.amymialee.mialib.mvalues.MValueScreen;

public class NaturalDisastersClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // The meteor uses a renderer built from the game's class_6344 rather than a mod renderer.
        EntityRendererRegistry.register(NaturalDisasters.METEOR, class_6344::new);
        EntityRendererRegistry.register(NaturalDisasters.DEBRIS_BLOCK, DebrisBlockRenderer::new);
        EntityRendererRegistry.register(NaturalDisasters.APOCALYPSE_ZOMBIE, ApocalypseZombieRenderer::new);

        // The cast picks the register overload that takes a PendingParticleFactory, so each
        // Provider is built later from the sprite provider passed in.
        ParticleFactoryRegistry.getInstance().register(NaturalDisasters.METEOR_FLAME_PARTICLE, (ParticleFactoryRegistry.PendingParticleFactory) MeteorFlameParticle.Provider::new);
        ParticleFactoryRegistry.getInstance().register(NaturalDisasters.NUKE_SMOKE_PARTICLE, (ParticleFactoryRegistry.PendingParticleFactory) NukeSmokeParticle.Provider::new);
        ParticleFactoryRegistry.getInstance().register(NaturalDisasters.TORNADO_PARTICLE, (ParticleFactoryRegistry.PendingParticleFactory) TornadoParticle.Provider::new);
        // Unlike the three above, the tornado debris provider is passed as a ready-made instance.
        ParticleFactoryRegistry.getInstance().register(NaturalDisasters.TORNADO_DEBRIS_PARTICLE, new TornadoDebrisParticle.Provider());

        TsunamiRenderer.init();

        // The cast to MValueInteger depends on the registered class being one; MValueSeconds is
        // one through inheritance.
        MValueScreen.MVALUE_WIDGETS.put(MValueSeconds.class, (x, y, o) -> new MValueSeconds.MValueSecondsButton(x, y, (MValue.MValueInteger) o));
        // ListenableMValueSeconds gets its own entry pointing at the same seconds button, so it
        // also shows seconds.
        MValueScreen.MVALUE_WIDGETS.put(NaturalDisasters.ListenableMValueSeconds.class, (x, y, o) -> new MValueSeconds.MValueSecondsButton(x, y, (MValue.MValueInteger) o));
    }
}
