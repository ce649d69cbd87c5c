// Stand-in for Minecraft's DamageSources: the damage sources the game deals.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.*;

public class DamageSources {
	private final DamageSource generic = new DamageSource("generic", false), genericKill = new DamageSource("genericKill", true),
			lightningBolt = new DamageSource("lightningBolt", false), drown = new DamageSource("drown", false),
			fall = new DamageSource("fall", false), fallingBlock = new DamageSource("fallingBlock", false);

	public DamageSource generic() { return generic; }

	public DamageSource genericKill() { return genericKill; }

	public DamageSource lightningBolt() { return lightningBolt; }

	public DamageSource drown() { return drown; }

	public DamageSource fall() { return fall; }

	/**
	 * The entity is ignored, so the source names no causing entity, unlike Minecraft, which
	 * records it.
	 */
	public DamageSource fallingBlock(Entity entity) { return fallingBlock; }
}
