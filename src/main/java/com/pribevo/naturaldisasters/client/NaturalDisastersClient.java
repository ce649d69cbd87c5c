/*
 * Sets up the mod's client side once at start-up. It installs a client callback object on the
 * shared mod class so disaster ticks can reach client-only tickers. It then registers renderers
 * and particle providers for the mod's entity and particle types, starts the tsunami and
 * storm-cloud rendering hooks and the ticker table, and listens for the server's request to open
 * the settings screen.
 */
package com.pribevo.naturaldisasters.client;

import com.pribevo.naturaldisasters.ClientMethods;
import com.pribevo.naturaldisasters.NaturalDisaster;
import com.pribevo.naturaldisasters.NaturalDisasters;
import com.pribevo.naturaldisasters.client.disasters.NaturalDisasterClientTickers;
import com.pribevo.naturaldisasters.client.entity_renderers.ApocalypseZombieRenderer;
import com.pribevo.naturaldisasters.client.entity_renderers.DebrisBlockEntityRenderer;
import com.pribevo.naturaldisasters.client.entity_renderers.MeteorRenderer;
import com.pribevo.naturaldisasters.client.particles.MeteorFlameParticle;
import com.pribevo.naturaldisasters.client.particles.NukeSmokeParticle;
import com.pribevo.naturaldisasters.client.particles.TornadoDebrisParticle;
import com.pribevo.naturaldisasters.client.particles.TornadoParticle;
import com.pribevo.naturaldisasters.client.particles.TsunamiPlumeParticle;
import com.pribevo.naturaldisasters.client.tools.NaturalDisastersSettingsScreen;
import com.pribevo.naturaldisasters.tools.OpenSettingsScreenPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.level.Level;

/**
 * Client-side mod initialisation
 */
public class NaturalDisastersClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Common code calls through this hook. Each call looks up the ticker registered for the
        // disaster and forwards to it. The level is cast to ClientLevel, so callers must pass a
        // client level or the cast throws.
        NaturalDisasters.CLIENT_METHODS = new ClientMethods() {
            @Override
            public void disasterClientTick(NaturalDisaster disaster, Level level) {
                NaturalDisasterClientTickers.INSTANCE.getTicker(disaster).clientTick((ClientLevel) level, disaster);
            }

            @Override
            public void disasterClientSyncTick(NaturalDisaster disaster, Level level) {
                NaturalDisasterClientTickers.INSTANCE.getTicker(disaster).clientSyncTick((ClientLevel) level, disaster);
            }
        };

        EntityRenderers.register(NaturalDisasters.METEOR, MeteorRenderer::new);
        EntityRenderers.register(NaturalDisasters.DEBRIS_BLOCK, DebrisBlockEntityRenderer::new);
        // Both debris entity types share one renderer factory.
        EntityRenderers.register(NaturalDisasters.TORNADO_DEBRIS_BLOCK, DebrisBlockEntityRenderer::new);
        EntityRenderers.register(NaturalDisasters.APOCALYPSE_ZOMBIE, ApocalypseZombieRenderer::new);

        ParticleProviderRegistry.getInstance().register(NaturalDisasters.METEOR_FLAME_PARTICLE, MeteorFlameParticle.Provider::new);
        ParticleProviderRegistry.getInstance().register(NaturalDisasters.NUKE_SMOKE_PARTICLE, NukeSmokeParticle.Provider::new);
        ParticleProviderRegistry.getInstance().register(NaturalDisasters.TORNADO_PARTICLE, TornadoParticle.Provider::new);
        // Unlike its neighbours, this provider is registered as one ready-made instance rather
        // than as a constructor that receives the particle's sprite set.
        ParticleProviderRegistry.getInstance().register(NaturalDisasters.TORNADO_DEBRIS_PARTICLE, new TornadoDebrisParticle.Provider());
        ParticleProviderRegistry.getInstance().register(NaturalDisasters.TSUNAMI_PLUME_PARTICLE, TsunamiPlumeParticle.Provider::new);

        TsunamiRenderer.init();
        StormCloudsRendering.init();

        NaturalDisasterClientTickers.init();

        // When the server sends the open-settings payload, the screen is built from the game rule
        // values the payload carries and is given the player's connection.
        ClientPlayNetworking.registerGlobalReceiver(OpenSettingsScreenPayload.TYPE, (payload, context) -> {
            context.client().gui.setScreen(new NaturalDisastersSettingsScreen(context.player().connection, payload.gameRuleMap()));
        });
    }
}
