/*
 * At the start of each client level tick, reads how strong the lightning storm currently is and
 * passes that amount to the cloud renderer, so the clouds change with the storm. The cloud
 * renderer must implement the mod's cloud extension interface, or the cast fails.
 */
package com.pribevo.naturaldisasters.client;

import com.pribevo.naturaldisasters.NaturalDisasters;
import com.pribevo.naturaldisasters.NaturalDisastersComponent;
import com.pribevo.naturaldisasters.client.ext.CloudRendererExt;
import com.pribevo.naturaldisasters.disasters.LightningStorm;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.RenderStateDataKey;
import net.minecraft.client.Minecraft;

public class StormCloudsRendering {
    public static final RenderStateDataKey<Double> STORM_CLOUDS_LERP = RenderStateDataKey.create(() -> "Lightning storm lerp");

    public static void init() {
        ClientTickEvents.START_LEVEL_TICK.register(clientLevel -> {
            var lightningStormLerp = NaturalDisastersComponent.KEY.get(clientLevel).getDisasterStrength(NaturalDisasters.LIGHTNING_STORM, LightningStorm::fadeAmount);
            ((CloudRendererExt) Minecraft.getInstance().levelRenderer.cloudRenderer()).naturaldisasters$makeCloudier(lightningStormLerp);
        });
    }
}
