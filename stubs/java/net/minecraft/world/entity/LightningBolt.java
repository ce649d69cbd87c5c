// Stand-in for Minecraft's LightningBolt: flashes a few ticks, lights a fire and hurts what stands near it.
package net.minecraft.world.entity;

import net.minecraft.client.multiplayer.*;
import net.minecraft.core.*;
import net.minecraft.sounds.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;

public class LightningBolt extends Entity {
	private int life = 2, flashes;

	public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
		super(type, level);
		flashes = random.nextInt(3) + 1;
	}

	@Override
	public void tick() {
		super.tick();
		boolean client = level().isClientSide();
		if (life == 2) {
			if (client) {
				level().playLocalSound(getX(), getY(), getZ(), SoundEvents.LIGHTNING_BOLT_THUNDER, SoundSource.WEATHER, 10000.0F, 0.8F + random.nextFloat() * 0.2F, false);
				level().playLocalSound(getX(), getY(), getZ(), SoundEvents.LIGHTNING_BOLT_IMPACT, SoundSource.WEATHER, 2.0F, 0.5F + random.nextFloat() * 0.2F, false);
			} else {
				// Only the bolt's own block is lit, with no extra fires nearby and no check of
				// game rules or difficulty, unlike Minecraft.
				spawnFire();
			}
		}
		if (--life < 0) {
			if (flashes == 0) {
				if (!client) discard();
			} else if (life < -random.nextInt(10)) {
				flashes--;
				life = 1;
				if (!client) spawnFire();
			}
		}
		if (life < 0) return;
		// Entities in range only take 5 damage here and are not set on fire, unlike Minecraft,
		// whose lightning hit also ignites them.
		if (level() instanceof ClientLevel clientLevel) clientLevel.setSkyFlashTime(2);
		else for (Entity e : level().getEntities(this, new AABB(getX() - 3, getY() - 3, getZ() - 3, getX() + 3, getY() + 9, getZ() + 3), Entity::isAlive)) e.hurt(damageSources().lightningBolt(), 5.0F);
	}

	private void spawnFire() {
		BlockPos pos = blockPosition();
		if (level().getBlockState(pos).isAir() && level().getBlockState(pos.below()).blocksMotion()) level().setBlockAndUpdate(pos, BaseFireBlock.getState(level(), pos));
	}
}
