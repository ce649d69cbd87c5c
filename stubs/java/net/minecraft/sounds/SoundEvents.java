// Stand-in for Minecraft's SoundEvents: the vanilla sound events used, registered at class init.
package net.minecraft.sounds;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public class SoundEvents {
	public static final SoundEvent GRASS_HIT = register("block.grass.hit");
	public static final SoundEvent GRAVEL_HIT = register("block.gravel.hit");
	public static final SoundEvent LAVA_AMBIENT = register("block.lava.ambient");
	public static final SoundEvent LIGHTNING_BOLT_IMPACT = register("entity.lightning_bolt.impact");
	public static final SoundEvent LIGHTNING_BOLT_THUNDER = register("entity.lightning_bolt.thunder");
	public static final SoundEvent PLAYER_SPLASH_HIGH_SPEED = register("entity.player.splash.high_speed");
	public static final SoundEvent SAND_HIT = register("block.sand.hit");
	public static final SoundEvent STONE_HIT = register("block.stone.hit");
	public static final SoundEvent WOOD_HIT = register("block.wood.hit");

	private static SoundEvent register(String name) {
		Identifier id = Identifier.withDefaultNamespace(name);
		return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
	}
}
