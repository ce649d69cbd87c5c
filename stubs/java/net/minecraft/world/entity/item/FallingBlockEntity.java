// Stand-in for Minecraft's FallingBlockEntity: a block that falls, hurts what it lands on and places itself.
package net.minecraft.world.entity.item;

import net.minecraft.core.*;
import net.minecraft.network.syncher.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public class FallingBlockEntity extends Entity {
	private static final EntityDataAccessor<BlockPos> DATA_START_POS = SynchedEntityData.defineId(FallingBlockEntity.class, EntityDataSerializers.BLOCK_POS);
	public BlockState blockState = Blocks.SAND.defaultBlockState();
	public int time;
	private boolean cancelDrop, hurtEntities;
	private int fallDamageMax = 40;
	private float fallDamagePerDistance;

	public FallingBlockEntity(EntityType<? extends FallingBlockEntity> type, Level level) { super(type, level); }

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) { builder.define(DATA_START_POS, BlockPos.ZERO); }

	public void setStartPos(BlockPos pos) { entityData.set(DATA_START_POS, pos); }

	public BlockPos getStartPos() { return entityData.get(DATA_START_POS); }

	public BlockState getBlockState() { return blockState; }

	public void setHurtsEntities(float fallDamagePerDistance, int fallDamageMax) {
		this.hurtEntities = true;
		this.fallDamagePerDistance = fallDamagePerDistance;
		this.fallDamageMax = fallDamageMax;
	}

	public void disableDrop() { cancelDrop = true; }

	@Override
	protected double getDefaultGravity() { return 0.04; }

	// Landing places the block where it can replace what is there, unless disableDrop was called; then it just vanishes.
	@Override
	public void tick() {
		if (blockState.isAir()) {
			discard();
			return;
		}
		time++;
		applyGravity();
		move(getDeltaMovement());
		if (!level().isClientSide() && isAlive()) {
			BlockPos pos = blockPosition();
			if (onGround()) {
				// When the spot can't be replaced, this stub just discards the entity; Minecraft's
				// may drop the block as an item instead, and also checks that the block can
				// survive there.
				if (!cancelDrop && level().getBlockState(pos).canBeReplaced()) level().setBlockAndUpdate(pos, blockState);
				discard();
			} else if (time > 100 && (pos.getY() <= level().getMinY() || pos.getY() > level().getMaxY()) || time > 600) {
				discard();
			}
		}
		setDeltaMovement(getDeltaMovement().scale(0.98));
	}

	@Override
	protected void causeFallDamage(double fallDistance) {
		// Landing never damages an anvil here, which Minecraft's version may do after hurting
		// entities.
		int blocks = (int) Math.ceil(fallDistance - 1.0);
		if (!hurtEntities || blocks < 0) return;
		float damage = Math.min((float) Math.floor(blocks * fallDamagePerDistance), fallDamageMax);
		for (Entity e : level().getEntities(this, getBoundingBox(), e -> e instanceof LivingEntity && e.isAlive() && !e.isSpectator() && !(e instanceof Player p && p.isCreative()))) {
			e.hurt(damageSources().fallingBlock(this), damage);
		}
	}

	@Override
	public void trackFrom(Entity server) {
		super.trackFrom(server);
		blockState = ((FallingBlockEntity) server).blockState;
	}
}
