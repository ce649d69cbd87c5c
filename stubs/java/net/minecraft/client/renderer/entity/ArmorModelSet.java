// Stand-in for Minecraft's ArmorModelSet: one value per armour slot.
package net.minecraft.client.renderer.entity;

import java.util.function.*;
import net.minecraft.client.model.geom.*;

public record ArmorModelSet<T>(T head, T chest, T legs, T feet) {
	public static <M> ArmorModelSet<M> bake(ArmorModelSet<ModelLayerLocation> l, EntityModelSet models, Function<ModelPart, M> f) {
		return new ArmorModelSet<>(f.apply(models.bakeLayer(l.head)), f.apply(models.bakeLayer(l.chest)), f.apply(models.bakeLayer(l.legs)), f.apply(models.bakeLayer(l.feet)));
	}
}
