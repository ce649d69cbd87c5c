// Stand-in for Minecraft's Items: the vanilla items used, registered in BuiltInRegistries.ITEM.
package net.minecraft.world.item;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public class Items {
	public static final Item AIR = register("air", "block", 64);
	public static final Item ANVIL = register("anvil", "block", 64);
	public static final Item END_STONE = register("end_stone", "block", 64);
	/**
	 * Only a name and stack size here; Minecraft's golden helmet also has durability, armor and an
	 * equipment slot.
	 */
	public static final Item GOLDEN_HELMET = register("golden_helmet", "item", 1);
	public static final Item GRASS_BLOCK = register("grass_block", "block", 64);
	public static final Item NETHERRACK = register("netherrack", "block", 64);
	public static final Item POPPY = register("poppy", "block", 64);
	public static final Item STICK = register("stick", "item", 64);

	private static Item register(String name, String kind, int maxStackSize) {
		Identifier id = Identifier.withDefaultNamespace(name);
		return Registry.register(BuiltInRegistries.ITEM, id, new Item(id.toLanguageKey(kind), maxStackSize));
	}
}
