// Stand-in for Minecraft's ArmorModelSet: one value per armour slot.
package net.minecraft.client.renderer.entity;

import java.util.function.*;
import net.minecraft.client.model.geom.*;

public record ArmorModelSet<T>(T head, T chest, T legs, T feet) {
	public static <M> ArmorModelSet<M> bake(ArmorModelSet<ModelLayerLocation> layers, EntityModelSet models, Function<ModelPart, M> factory) {
		return new ArmorModelSet<>(factory.apply(models.bakeLayer(layers.head)), factory.apply(models.bakeLayer(layers.chest)), factory.apply(models.bakeLayer(layers.legs)), factory.apply(models.bakeLayer(layers.feet)));
	}
}
