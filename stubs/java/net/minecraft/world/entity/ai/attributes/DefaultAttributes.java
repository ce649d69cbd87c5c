// Stand-in for Minecraft's DefaultAttributes: attribute suppliers by entity type (Fabric's registry adds with put).
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.zombie.*;
import net.minecraft.world.entity.player.*;

public class DefaultAttributes {
	/**
	 * Only the player and zombie have suppliers here; Minecraft's table covers the vanilla living
	 * entity types.
	 */
	private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>(Map.of(EntityType.PLAYER, Player.createAttributes().build(), EntityType.ZOMBIE, Zombie.createAttributes().build()));

	public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
		AttributeSupplier supplier = SUPPLIERS.get(type);
		if (supplier == null) throw new IllegalStateException("No default attributes for entity " + type);
		return supplier;
	}

	public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) { SUPPLIERS.put(type, supplier); }
}
