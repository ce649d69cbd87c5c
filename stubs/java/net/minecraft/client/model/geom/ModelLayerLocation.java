// Stand-in for Minecraft's ModelLayerLocation: names a baked model layer.
package net.minecraft.client.model.geom;

import net.minecraft.resources.*;

public record ModelLayerLocation(Identifier model, String layer) {}
