// Stand-in for Minecraft's ModelLayers: the model layer names the mod bakes.
package net.minecraft.client.model.geom;

import net.minecraft.client.renderer.entity.*;
import net.minecraft.resources.*;

public class ModelLayers {
	public static final ModelLayerLocation ZOMBIE = layer("zombie", "main"), ZOMBIE_BABY = layer("zombie_baby", "main");
	public static final ArmorModelSet<ModelLayerLocation> ZOMBIE_ARMOR = armor("zombie"), ZOMBIE_BABY_ARMOR = armor("zombie_baby");
	private static ModelLayerLocation layer(String model, String layer) { return new ModelLayerLocation(Identifier.withDefaultNamespace(model), layer); }
	private static ArmorModelSet<ModelLayerLocation> armor(String model) { return new ArmorModelSet<>(layer(model, "helmet"), layer(model, "chestplate"), layer(model, "leggings"), layer(model, "boots")); }
}
