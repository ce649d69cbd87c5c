// Stand-in for Minecraft's Attributes: the attributes entities use, registered in BuiltInRegistries.ATTRIBUTE.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public class Attributes {
	public static final Attribute ARMOR = register("armor", 0.0);
	public static final Attribute ATTACK_DAMAGE = register("attack_damage", 2.0);
	public static final Attribute FOLLOW_RANGE = register("follow_range", 32.0);
	public static final Attribute KNOCKBACK_RESISTANCE = register("knockback_resistance", 0.0);
	public static final Attribute MAX_HEALTH = register("max_health", 20.0);
	public static final Attribute MOVEMENT_SPEED = register("movement_speed", 0.7);
	public static final Attribute SPAWN_REINFORCEMENTS_CHANCE = register("spawn_reinforcements", 0.0);

	/**
	 * Attributes here carry no bounds, so values are never clamped as Minecraft's ranged
	 * attributes are.
	 */
	private static Attribute register(String name, double defaultValue) {
		return Registry.register(BuiltInRegistries.ATTRIBUTE, Identifier.withDefaultNamespace(name), new Attribute("attribute.name." + name, defaultValue));
	}
}
