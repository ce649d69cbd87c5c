// Stand-in for Minecraft's LivingEntity: health, damage and death, air, equipment, walking physics.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.network.syncher.*;
import net.minecraft.tags.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class LivingEntity extends Entity {
	private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.defineId(LivingEntity.class, EntityDataSerializers.FLOAT);
	private final AttributeSupplier attributes;
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	public int hurtTime, deathTime;
	public float yBodyRot, yHeadRot;
	private float lastHurt;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		attributes = DefaultAttributes.getSupplier(type);
		setHealth(getMaxHealth());
	}

	public static AttributeSupplier.Builder createLivingAttributes() {
		return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE).add(Attributes.MOVEMENT_SPEED).add(Attributes.ARMOR);
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) { builder.define(DATA_HEALTH_ID, 1.0F); }

	public double getAttributeValue(Attribute attribute) { return attributes.getValue(attribute); }

	public float getHealth() { return entityData.get(DATA_HEALTH_ID); }

	public void setHealth(float health) { entityData.set(DATA_HEALTH_ID, Math.max(0.0F, Math.min(health, getMaxHealth()))); }

	public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }

	public boolean isDeadOrDying() { return getHealth() <= 0.0F; }

	@Override
	public boolean isAlive() { return !isRemoved() && getHealth() > 0.0F; }

	public boolean isInvulnerableTo(DamageSource source) { return false; }

	// Within the 10 ticks after a hit only the part of a bigger hit that exceeds the last one lands.
	@Override
	public boolean hurt(DamageSource source, float amount) {
		if (level().isClientSide() || isDeadOrDying() || isInvulnerableTo(source)) return false;
		if (invulnerableTime > 10) {
			if (amount <= lastHurt) return false;
			setHealth(getHealth() - (amount - lastHurt));
		} else {
			invulnerableTime = 20;
			hurtTime = 10;
			setHealth(getHealth() - amount);
		}
		lastHurt = amount;
		return true;
	}

	/**
	 * No death particles or drops are produced here, unlike Minecraft; the entity is only removed
	 * after 20 ticks.
	 */
	protected void tickDeath() { if (++deathTime >= 20 && !level().isClientSide()) remove(RemovalReason.KILLED); }

	public boolean canBreatheUnderwater() { return false; }

	public int decreaseAirSupply(int air) { return air - 1; }

	@Override
	public void baseTick() {
		super.baseTick();
		if (hurtTime > 0) hurtTime--;
		if (isAlive() && !level().isClientSide()) {
			if (isEyeInFluid(FluidTags.WATER) && !canBreatheUnderwater()) {
				setAirSupply(decreaseAirSupply(getAirSupply()));
				if (getAirSupply() <= -20) {
					setAirSupply(0);
					hurt(damageSources().drown(), 2.0F);
				}
			} else {
				setAirSupply(Math.min(getAirSupply() + 4, getMaxAirSupply()));
			}
		}
		if (isDeadOrDying()) tickDeath();
	}

	@Override
	public void tick() {
		super.tick();
		if (level().isClientSide() || isRemoved()) return;
		if (isAlive()) serverAiStep();
		Vec3 v = getDeltaMovement();
		if (onClimbable()) setDeltaMovement(v.x, Math.max(v.y, -0.15), v.z);
		boolean water = isInWater();
		if (water) fallDistance = 0;
		move(getDeltaMovement());
		v = getDeltaMovement();
		// Ground friction is fixed at 0.546 for every block, unlike Minecraft, which reads each
		// block's friction, so ice slides no further than stone here.
		double friction = water ? 0.8 : onGround() ? 0.546 : 0.91, vy = horizontalCollision && onClimbable() ? 0.2 : v.y;
		// Movement ignores the movement speed attribute and any steering input, unlike Minecraft,
		// where a living entity travels by its speed and inputs.
		setDeltaMovement(v.x * friction, water ? vy * 0.8 - getGravity() / 16.0 : (vy - getGravity()) * 0.98, v.z * friction);
		yBodyRot = yHeadRot = getYRot();
	}

	protected void serverAiStep() {}

	@Override
	protected double getDefaultGravity() { return 0.08; }

	@Override
	protected void causeFallDamage(double fallDistance) { if (fallDistance > 3.0) hurt(damageSources().fall(), (float) Math.ceil(fallDistance - 3.0)); }

	public float getYHeadRot() { return yHeadRot; }

	public boolean isBaby() { return false; }

	public boolean onClimbable() { return false; }

	public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }

	public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

	public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }

	@Override
	public void trackFrom(Entity server) {
		super.trackFrom(server);
		LivingEntity l = (LivingEntity) server;
		equipment.clear();
		l.equipment.forEach((slot, stack) -> equipment.put(slot, stack.copy()));
		hurtTime = l.hurtTime;
		deathTime = l.deathTime;
		yBodyRot = l.yBodyRot;
		yHeadRot = l.yHeadRot;
	}
}
