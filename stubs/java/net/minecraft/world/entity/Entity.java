// Stand-in for Minecraft's Entity: position, motion with block collision, synced data and client tracking.
package net.minecraft.world.entity;

import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.network.syncher.*;
import net.minecraft.tags.*;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;

public abstract class Entity {
	private static final DamageSources DAMAGE_SOURCES = new DamageSources();
	private static final EntityDataAccessor<Byte> DATA_SHARED_FLAGS_ID = SynchedEntityData.defineId(Entity.class, EntityDataSerializers.BYTE);
	private static final EntityDataAccessor<Integer> DATA_AIR_SUPPLY_ID = SynchedEntityData.defineId(Entity.class, EntityDataSerializers.INT);
	private static final EntityDataAccessor<Boolean> DATA_NO_GRAVITY = SynchedEntityData.defineId(Entity.class, EntityDataSerializers.BOOLEAN);
	private final EntityType<?> type;
	private final Level level;
	protected final RandomSource random;
	protected final SynchedEntityData entityData;
	private Vec3 position = Vec3.ZERO, deltaMovement = Vec3.ZERO;
	private float yRot, xRot;
	public float yRotO, xRotO;
	public double xo, yo, zo, fallDistance;
	private AABB bb;
	private EntityDimensions dimensions;
	protected boolean onGround;
	public boolean horizontalCollision, hurtMarked, needsSync, blocksBuilding;
	public int tickCount, invulnerableTime;
	private RemovalReason removalReason;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		this.random = RandomSource.create(level.getRandom().nextLong());
		this.dimensions = type.getDimensions();
		this.bb = dimensions.makeBoundingBox(position);
		SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
		builder.define(DATA_SHARED_FLAGS_ID, (byte) 0).define(DATA_AIR_SUPPLY_ID, getMaxAirSupply()).define(DATA_NO_GRAVITY, false);
		defineSynchedData(builder);
		this.entityData = builder.build();
	}

	protected void defineSynchedData(SynchedEntityData.Builder builder) {}

	public void onSyncedDataUpdated(EntityDataAccessor<?> accessor) {}

	public EntityType<?> getType() { return type; }

	public Level level() { return level; }

	public Component getName() { return type.getDescription(); }

	public DamageSources damageSources() { return DAMAGE_SOURCES; }

	public void tick() { baseTick(); }

	public void baseTick() {
		if (invulnerableTime > 0) invulnerableTime--;
		// Any entity below the world is discarded here, living ones included; in Minecraft a
		// living entity instead takes out-of-world damage until it dies.
		if (getY() < level.getMinY() - 64) discard();
		if (!level.isClientSide() && !isInWater()) setSwimming(false);
	}

	public boolean hurt(DamageSource source, float amount) { return false; }

	public boolean isRemoved() { return removalReason != null; }

	public void remove(RemovalReason reason) { if (removalReason == null) removalReason = reason; }

	public void discard() { remove(RemovalReason.DISCARDED); }

	public boolean isAlive() { return !isRemoved(); }

	public boolean isSpectator() { return false; }

	public Vec3 position() { return position; }

	public double getX() { return position.x; }

	public double getY() { return position.y; }

	public double getZ() { return position.z; }

	public double getX(double scale) { return position.x + getBbWidth() * scale; }

	public double getY(double scale) { return position.y + getBbHeight() * scale; }

	public double getZ(double scale) { return position.z + getBbWidth() * scale; }

	public double getRandomX(double scale) { return getX((2.0 * random.nextDouble() - 1.0) * scale); }

	public double getRandomZ(double scale) { return getZ((2.0 * random.nextDouble() - 1.0) * scale); }

	public BlockPos blockPosition() { return BlockPos.containing(position.x, position.y, position.z); }

	public int getBlockX() { return blockPosition().getX(); }

	public int getBlockY() { return blockPosition().getY(); }

	public int getBlockZ() { return blockPosition().getZ(); }

	public BlockPos getOnPos() { return BlockPos.containing(position.x, position.y - 1.0E-5, position.z); }

	public BlockState getBlockStateOn() { return level.getBlockState(getOnPos()); }

	public void setPos(double x, double y, double z) {
		position = new Vec3(x, y, z);
		bb = makeBoundingBox();
	}

	public void setPos(Vec3 pos) { setPos(pos.x, pos.y, pos.z); }

	public void snapTo(double x, double y, double z, float yRot, float xRot) {
		setPos(x, y, z);
		this.yRot = yRot;
		this.xRot = xRot;
		setOldPosAndRot();
	}

	public void setOldPosAndRot() {
		xo = position.x;
		yo = position.y;
		zo = position.z;
		yRotO = yRot;
		xRotO = xRot;
	}

	public float getYRot() { return yRot; }

	public void setYRot(float yRot) { this.yRot = yRot; }

	public float getXRot() { return xRot; }

	public void setXRot(float xRot) { this.xRot = xRot; }

	public float getViewYRot(float partialTick) { return yRotO + (yRot - yRotO) * partialTick; }

	public float getViewXRot(float partialTick) { return xRotO + (xRot - xRotO) * partialTick; }

	public Vec3 getDeltaMovement() { return deltaMovement; }

	public void setDeltaMovement(Vec3 v) { deltaMovement = v; }

	public void setDeltaMovement(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }

	public void push(double x, double y, double z) { setDeltaMovement(deltaMovement.add(x, y, z)); }

	public boolean onGround() { return onGround; }

	public boolean isNoGravity() { return entityData.get(DATA_NO_GRAVITY); }

	public void setNoGravity(boolean noGravity) { entityData.set(DATA_NO_GRAVITY, noGravity); }

	protected double getDefaultGravity() { return 0.0; }

	public final double getGravity() { return isNoGravity() ? 0.0 : getDefaultGravity(); }

	protected void applyGravity() { setDeltaMovement(deltaMovement.add(0.0, -getGravity(), 0.0)); }

	// Moves by the offset, stopped by solid blocks axis by axis (Y, X, Z); the server moves, client copies follow it.
	public void move(Vec3 d) {
		// The client never moves an entity itself here, unlike Minecraft, where the client also
		// moves the entities it controls, such as its own player.
		if (level.isClientSide()) return;
		// Each block whose state blocks motion counts as a full cube, and other entities never
		// block, unlike Minecraft, which collides with each block's collision shape and with solid
		// entities.
		double dy = collide(bb, 1, d.y), dx = collide(bb.move(0, dy, 0), 0, d.x), dz = collide(bb.move(dx, dy, 0), 2, d.z);
		horizontalCollision = dx != d.x || dz != d.z;
		boolean verticalCollision = dy != d.y;
		onGround = verticalCollision && d.y < 0;
		setPos(position.x + dx, position.y + dy, position.z + dz);
		if (horizontalCollision || verticalCollision) setDeltaMovement(dx != d.x ? 0 : deltaMovement.x, verticalCollision ? 0 : deltaMovement.y, dz != d.z ? 0 : deltaMovement.z);
		if (onGround) {
			if (fallDistance > 0) causeFallDamage(fallDistance);
			fallDistance = 0;
		} else if (dy < 0) {
			fallDistance -= dy;
		}
	}

	private double collide(AABB b, int axis, double d) {
		if (d == 0) return 0;
		double[] lo = {b.minX, b.minY, b.minZ}, hi = {b.maxX, b.maxY, b.maxZ};
		double min = lo[axis], max = hi[axis];
		if (d > 0) hi[axis] += d; else lo[axis] += d;
		BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
		for (int x = (int) Math.floor(lo[0]); x < Math.ceil(hi[0]); x++)
			for (int y = (int) Math.floor(lo[1]); y < Math.ceil(hi[1]); y++)
				for (int z = (int) Math.floor(lo[2]); z < Math.ceil(hi[2]); z++) {
					if (!level.getBlockState(p.set(x, y, z)).blocksMotion()) continue;
					int c = axis == 0 ? x : axis == 1 ? y : z;
					if (d > 0 && c >= max - 1.0E-7) d = Math.min(d, c - max);
					else if (d < 0 && c + 1 <= min + 1.0E-7) d = Math.max(d, c + 1 - min);
				}
		return d;
	}

	protected void causeFallDamage(double fallDistance) {}

	public AABB getBoundingBox() { return bb; }

	protected AABB makeBoundingBox() { return dimensions.makeBoundingBox(position); }

	/**
	 * This is always STANDING here, unlike Minecraft, where the pose is synced data that changes
	 * with crouching, swimming or sleeping.
	 */
	public Pose getPose() { return Pose.STANDING; }

	public EntityDimensions getDimensions(Pose pose) { return type.getDimensions(); }

	public void refreshDimensions() {
		dimensions = getDimensions(getPose());
		bb = makeBoundingBox();
	}

	public float getBbWidth() { return dimensions.width(); }

	public float getBbHeight() { return dimensions.height(); }

	public float getEyeHeight() { return dimensions.eyeHeight(); }

	public double getEyeY() { return position.y + getEyeHeight(); }

	public Vec3 getEyePosition() { return new Vec3(position.x, getEyeY(), position.z); }

	public Vec3 getEyePosition(float t) { return new Vec3(xo + (position.x - xo) * t, yo + (position.y - yo) * t + getEyeHeight(), zo + (position.z - zo) * t); }

	public Vec3 getLookAngle() {
		double x = Math.toRadians(xRot), y = Math.toRadians(-yRot);
		return new Vec3(Math.sin(y) * Math.cos(x), -Math.sin(x), Math.cos(y) * Math.cos(x));
	}

	public double distanceToSqr(double x, double y, double z) { return position.distanceToSqr(x, y, z); }

	public double distanceToSqr(Vec3 v) { return position.distanceToSqr(v); }

	public double distanceToSqr(Entity e) { return position.distanceToSqr(e.position); }

	public boolean shouldRenderAtSqrDistance(double distSqr) {
		// This uses the larger of width and height, unlike Minecraft, which takes the box's
		// average side length scaled by a view-distance factor.
		double d = Math.max(getBbWidth(), getBbHeight()) * 64.0;
		return distSqr < d * d;
	}

	public int getMaxAirSupply() { return 300; }

	public int getAirSupply() { return entityData.get(DATA_AIR_SUPPLY_ID); }

	public void setAirSupply(int air) { entityData.set(DATA_AIR_SUPPLY_ID, air); }

	private void setSharedFlag(int flag, boolean set) {
		byte b = entityData.get(DATA_SHARED_FLAGS_ID);
		entityData.set(DATA_SHARED_FLAGS_ID, (byte) (set ? b | 1 << flag : b & ~(1 << flag)));
	}

	public void setSprinting(boolean sprinting) { setSharedFlag(3, sprinting); }

	public boolean isSwimming() { return (entityData.get(DATA_SHARED_FLAGS_ID) & 16) != 0; }

	public void setSwimming(boolean swimming) { setSharedFlag(4, swimming); }

	/**
	 * Only the block at the feet position is checked, unlike Minecraft, which tracks whether any
	 * part of the bounding box touches water.
	 */
	public boolean isInWater() { return level.getFluidState(blockPosition()).is(FluidTags.WATER); }

	public boolean isEyeInFluid(TagKey<Fluid> fluid) { return level.getFluidState(BlockPos.containing(position.x, getEyeY(), position.z)).is(fluid); }

	// Client copies take the server entity's state (the client level's tracker calls this every tick).
	public void trackFrom(Entity server) {
		xo = server.xo;
		yo = server.yo;
		zo = server.zo;
		xRotO = server.xRotO;
		yRotO = server.yRotO;
		xRot = server.xRot;
		yRot = server.yRot;
		position = server.position;
		dimensions = server.dimensions;
		bb = server.bb;
		deltaMovement = server.deltaMovement;
		onGround = server.onGround;
		horizontalCollision = server.horizontalCollision;
		entityData.assignValues(server.entityData.packAll());
	}

	public enum RemovalReason { KILLED, DISCARDED }
}
