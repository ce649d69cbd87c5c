/*
 * Models a tsunami as a box, rotated to face one horizontal direction, that grows over its
 * duration and is shaped into a wedge. Each server tick, sampled replaceable blocks and leaves
 * inside the shape become air, and entities inside lose air and are pushed forward. TYPE holds a
 * save codec, a network codec and two spawn factories; spawning rolls the size from game rules and
 * places the wave behind its target. The shape at any moment comes from getProgress, then
 * getDimensions and getFrontToBackHeightRatio, which affectsAt tests in a local frame anchored at
 * centre.
 */
package com.pribevo.naturaldisasters.disasters;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pribevo.naturaldisasters.NaturalDisaster;
import com.pribevo.naturaldisasters.NaturalDisasterType;
import com.pribevo.naturaldisasters.NaturalDisasters;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.UUIDUtil;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gamerules.GameRule;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Tsunami implements NaturalDisaster {
    /**
     * Both codecs carry the same six fields; the network codec sends direction as its 2D data
     * value in one byte, which only covers the four horizontal directions.
     */
    public static final NaturalDisasterType<Tsunami> TYPE = new NaturalDisasterType<>(

            // codec
            RecordCodecBuilder.mapCodec(i -> i.group(
                    UUIDUtil.CODEC.fieldOf("id").forGetter(NaturalDisaster::id),
                    Vec3.CODEC.fieldOf("centre").forGetter(n -> n.centre),
                    Vec3.CODEC.fieldOf("max_size").forGetter(n -> n.maxSize),
                    Direction.CODEC.fieldOf("direction").forGetter(n -> n.direction),
                    Codec.INT.fieldOf("duration").forGetter(n -> n.duration),
                    Codec.INT.fieldOf("ticks_existed").forGetter(n -> n.ticksExisted)
            ).apply(i, Tsunami::new)),

            // packet codec
            StreamCodec.composite(
                    UUIDUtil.STREAM_CODEC, Tsunami::id,
                    Vec3.STREAM_CODEC, t -> t.centre,
                    Vec3.STREAM_CODEC, t -> t.maxSize,
                    ByteBufCodecs.BYTE.map(b -> Direction.from2DDataValue(b.intValue()), d -> (byte)d.get2DDataValue()), t -> t.direction,
                    ByteBufCodecs.VAR_INT, t -> t.duration,
                    ByteBufCodecs.VAR_INT, t -> t.ticksExisted,
                    Tsunami::new),

            // build from server players
            Tsunami::spawn,

            // build from position
            Tsunami::spawn
    );
    private final UUID id;
    /**
     * Bottom middle of the wave's back face; the local frame in affectsAt and getAabb starts here.
     */
    private final Vec3 centre;
    /**
     * Full-grown width (x), height (y) and length along the direction of travel (z).
     */
    private final Vec3 maxSize;
    public final Direction direction;
    public int ticksExisted;
    public int duration;
    /**
     * When it is ahead of ticksExisted, getProgress uses a whole tick instead of tickDelta.
     */
    public int unsyncedTick;

    /**
     * players must not be empty, since nextInt(0) throws.
     */
    private static Tsunami spawn(ServerLevel level, List<ServerPlayer> players) {
        var targetPlayer = players.get(level.getRandom().nextInt(players.size()));
        var mutPos = targetPlayer.blockPosition().mutable();
        mutPos.setY(level.getSeaLevel() - 2);
        // Starts two blocks below sea level and steps down past air, so the target rests on the
        // first solid or fluid block, or on the minimum height.
        while (level.isEmptyBlock(mutPos) && mutPos.getY() > level.getMinY()) {
            mutPos.move(0, -1, 0);
        }
        return Tsunami.spawn(level, mutPos);
    }

    private static Tsunami spawn(ServerLevel level, BlockPos pos) {
        // from2DDataValue on 0 to 3 gives one of the four horizontal directions.
        return Tsunami.spawn(level, pos, Direction.from2DDataValue(level.getRandom().nextInt(4)));
    }

    private static Tsunami spawn(ServerLevel level, BlockPos pos, Direction direction) {
        double width = getRandomBetween(level, NaturalDisasters.TSUNAMI_MIN_WIDTH, NaturalDisasters.TSUNAMI_MAX_WIDTH);
        double height = getRandomBetween(level, NaturalDisasters.TSUNAMI_MIN_HEIGHT, NaturalDisasters.TSUNAMI_MAX_HEIGHT);
        double length = getRandomBetween(level, NaturalDisasters.TSUNAMI_MIN_LENGTH, NaturalDisasters.TSUNAMI_MAX_LENGTH);
        // Drops the centre five blocks and moves it back against the direction by 0.2 to 0.5 times
        // the length, so a 40-long wave starts 8 to 20 blocks behind pos.
        var posVec = new Vec3(pos.getX() + 0.5, pos.getY() - 5, pos.getZ() + 0.5)
                .add(direction.getUnitVec3().scale(-(0.2 + level.getRandom().nextDouble() * 0.3) * length));
        return new Tsunami(
                posVec,
                new Vec3(width, height, length),
                direction,
                level.getGameRules().get(NaturalDisasters.TSUNAMI_DURATION));
    }

    /**
     * If the max rule is not above the min rule, the min value is used.
     */
    private static int getRandomBetween(ServerLevel level, GameRule<Integer> minRule, GameRule<Integer> maxRule) {
        int min = level.getGameRules().get(minRule);
        int max = level.getGameRules().get(maxRule);
        if (max <= min) {
            return min;
        } else {
            return level.getRandom().nextIntBetweenInclusive(min, max);
        }
    }

    public Tsunami(Vec3 centre, Vec3 maxSize, Direction direction, int duration) {
        this.id = UUID.randomUUID();
        this.centre = centre;
        this.maxSize = maxSize;
        this.direction = direction;
        this.duration = duration;
    }

    /**
     * Restores a decoded wave with its saved id and tick count.
     */
    public Tsunami(UUID id, Vec3 centre, Vec3 maxSize, Direction direction, int duration, int ticksExisted) {
        this.id = id;
        this.centre = centre;
        this.maxSize = maxSize;
        this.direction = direction;
        this.duration = duration;
        this.ticksExisted = ticksExisted;
    }

    @Override
    public boolean serverTick(ServerLevel world) {
        // Compares the pre-increment count with the current game rule, so for a rule of 100 the
        // 102nd call reports the wave finished.
        if (this.ticksExisted++ > world.getGameRules().get(NaturalDisasters.TSUNAMI_DURATION)) {
            return true;
        }
        var dimensions = this.getDimensions(0);
        var aabb = this.getAabb(dimensions);
        var ratio = this.getFrontToBackHeightRatio(0);
        // Skips block sampling while the box is one block or less on any axis, which happens early
        // when the length is near zero.
        if (aabb.getYsize() > 1 && aabb.getXsize() > 1 && aabb.getZsize() > 1) {
            BlockPos.randomBetweenClosed(world.getRandom(), 100, (int)aabb.minX, (int)aabb.minY, (int)aabb.minZ, (int)aabb.maxX, (int)aabb.maxY, (int)aabb.maxZ).forEach(bp -> {
                if (this.affectsAt(Vec3.atBottomCenterOf(bp), dimensions, ratio)) {
                    var state = world.getBlockState(bp);
                    // Only non-air, non-liquid blocks that water can replace, or leaves, are
                    // removed; 100 random positions are sampled per tick, not the whole box.
                    if (!state.isAir() && !(state.getBlock() instanceof LiquidBlock) && (state.canBeReplaced(Fluids.WATER) || state.is(BlockTags.LEAVES))) {
                        world.setBlockAndUpdate(bp, Blocks.AIR.defaultBlockState());
                    }
                }
            });
        }
        var push = this.direction.getUnitVec3().scale(0.03);
        for (Entity e : world.getEntities(null, aabb)) {
            if (e.isAlive() && !e.isSpectator() && this.affectsAt(e.position(), dimensions, ratio)) {
                if (e instanceof LivingEntity l && !l.canBreatheUnderwater()) {
                    // decreaseAirSupply is applied three times, so air drops up to three times as
                    // fast as normal drowning.
                    e.setAirSupply(l.decreaseAirSupply(l.decreaseAirSupply(l.decreaseAirSupply(e.getAirSupply()))));
                }
                e.setSwimming(true);
                e.setDeltaMovement(e.getDeltaMovement().add(push));
                // Marks the velocity as changed so the push reaches the client.
                e.hurtMarked = true;
            }
        }
        return false;
    }

    public AABB getAabb(Vec3 dimensions) {
        var radians = this.getYRot();
        // For horizontal directions the two opposite corners still bound the whole rotated box,
        // because AABB orders each axis.
        var minPos = this.centre.add(dimensions.multiply(-0.5, 0, 0).yRot(radians));
        var maxPos = this.centre.add(dimensions.multiply(0.5, 1, 1).yRot(radians));
        return new AABB(minPos, maxPos);
    }

    public Vec3 getPos() {
        return this.centre;
    }

    public float getProgress(float tickDelta) {
        // Cubic ease-out of the elapsed fraction: at half the duration x is 0.5 and progress is 1
        // - 0.125 = 0.875.
        var x = (ticksExisted + (unsyncedTick > ticksExisted ? 1.0f : tickDelta)) / duration;
        return (float) (1 - Math.pow(1 - x, 3));
    }

    public boolean stillExists() {
        return this.ticksExisted < this.duration;
    }

    public Vec3 getDimensions(float tickDelta) {
        var progress = this.getProgress(tickDelta);
        // Width stays fixed and length grows with progress; height peaks at progress 0.6, is 0 at
        // 0.2 and 1, and is negative below 0.2 (-1.25 at 0).
        return this.maxSize.multiply(1, 1 - Math.pow((progress - 0.6f) / 0.4f, 2), progress);
    }

    public float getFrontToBackHeightRatio(float tickDelta) {
        var progress = this.getProgress(tickDelta);
        // The ratio falls from 1 to 0 by progress 0.25, then rises as a square root back to 1; at
        // 0.5 it is about 0.577.
        if (progress < 0.25) {
            return (1 - 16 * progress * progress);
        } else {
            return (float)Math.sqrt((1f / 0.75f) * (progress - 0.25));
        }
    }

    public boolean affectsAt(Vec3 pos) {
        var dimensions = this.getDimensions(0);
        var frontToBackHeightRatio = this.getFrontToBackHeightRatio(0);
        return this.affectsAt(pos, dimensions, frontToBackHeightRatio);
    }

    public boolean affectsAt(Vec3 pos, Vec3 dimensions, float frontToBackHeightRatio) {
        // Undoes the rotation so local +z runs along the direction and the box spans x of
        // ±width/2, y from 0 to height and z from 0 to length.
        var effectivePos = pos.subtract(this.centre).yRot(-this.getYRot());
        if (effectivePos.y() > 0 + dimensions.y() || effectivePos.y() < 0) return false;
        if (effectivePos.x() > 0 + (dimensions.x() / 2) || effectivePos.x() < 0 - (dimensions.x() / 2)) return false;
        if (effectivePos.z() > 0 + dimensions.z() || effectivePos.z() < 0) return false;

        // Above the ratio height, the allowed height falls in a straight line from full height at
        // z 0 to ratio height at the front; with height 10, ratio 0.5 and z at half length the
        // limit is 5 + 2.5 = 7.5.
        if (effectivePos.y() > 0 + (dimensions.y() * frontToBackHeightRatio)) {
            var relativePosZ = 1 - (effectivePos.z() / dimensions.z());
            var heightAtZ = dimensions.y() * (relativePosZ * (1-frontToBackHeightRatio));

            return effectivePos.y() - dimensions.y() * frontToBackHeightRatio < heightAtZ;
        } else {
            return true;
        }
    }

    public float getYRot() {
        // Negated so that yRot with this angle turns local +z onto the direction, and -getYRot
        // undoes it.
        return (float)-Math.toRadians(this.direction.toYRot());
    }

    @Override
    public UUID id() {
        return this.id;
    }

    @Override
    public NaturalDisasterType<?> type() {
        return TYPE;
    }
}
