/*
 * Moves a tornado in a straight line between two points over 600 ticks, with its position derived
 * only from the tick count. The id, endpoints, size and tick count that the codecs carry are
 * therefore enough to rebuild it. Each server tick it samples random blocks around its column to
 * remove, turn to dirt or lift as debris. It also pushes nearby entities around, toward and up the
 * funnel. Spawning places it near a random player and aims it back across that player's side.
 */
package com.pribevo.naturaldisasters.disasters;

import com.google.common.collect.Iterables;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pribevo.naturaldisasters.NaturalDisaster;
import com.pribevo.naturaldisasters.NaturalDisasterType;
import com.pribevo.naturaldisasters.NaturalDisasters;
import com.pribevo.naturaldisasters.entities.TornadoDebrisBlockEntity;

import java.util.List;
import java.util.UUID;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.UUIDUtil;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class Tornado implements NaturalDisaster {
    /**
     * Both codecs carry the same five fields in the order of the five-argument constructor.
     */
    public static final NaturalDisasterType<Tornado> TYPE = new NaturalDisasterType<>(
            RecordCodecBuilder.mapCodec(instance -> instance.group(
                    UUIDUtil.CODEC.fieldOf("id").forGetter(NaturalDisaster::id),
                    Vec3.CODEC.fieldOf("initial_pos").forGetter(n -> n.initialPos),
                    Vec3.CODEC.fieldOf("final_pos").forGetter(n -> n.finalPos),
                    Codec.INT.fieldOf("size").forGetter(n -> n.size),
                    Codec.INT.fieldOf("ticks_existed").forGetter(n -> n.ticksExisted))
                    .apply(instance, Tornado::new)),
            StreamCodec.composite(
                    UUIDUtil.STREAM_CODEC,
                    Tornado::id,
                    Vec3.STREAM_CODEC,
                    t -> t.initialPos,
                    Vec3.STREAM_CODEC,
                    t -> t.finalPos,
                    ByteBufCodecs.VAR_INT,
                    t -> t.size,
                    ByteBufCodecs.VAR_INT,
                    t -> t.ticksExisted,
                    Tornado::new
            ),
            Tornado::spawn,
            Tornado::spawn
    );

    private final UUID id;
    private final Vec3 initialPos;
    private final Vec3 finalPos;
    public final int size;
    public int ticksExisted;
    public int unsyncedTick;

    /**
     * Requires at least one player. The start lies 30 to 100 blocks from the player on each axis,
     * and its signs are passed on so the path heads the other way. Starting 60 blocks east with a
     * travel distance of 200, it ends about 140 blocks west of the player.
     */
    private static Tornado spawn(ServerLevel level, List<ServerPlayer> players) {
        var targetPlayer = players.get(level.getRandom().nextInt(players.size()));
        var xSign = level.getRandom().nextBoolean() ? -1 : 1;
        var zSign = level.getRandom().nextBoolean() ? -1 : 1;
        var x = targetPlayer.getBlockX() + xSign * level.getRandom().nextIntBetweenInclusive(30, 100);
        var z =  targetPlayer.getBlockZ() + zSign * level.getRandom().nextIntBetweenInclusive(30, 100);
        int y;
        // Under a ceiling the heightmap top would be the roof, so the player's height is used.
        if (level.dimensionType().hasCeiling()) {
            y = targetPlayer.getBlockY();
        } else {
            y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
        }
        return spawn(level, new BlockPos(x, y, z), xSign, zSign);
    }

    /**
     * Without a player to aim past, both directions of travel are random.
     */
    private static Tornado spawn(ServerLevel level, BlockPos pos) {
        return spawn(level, pos, level.getRandom().nextBoolean() ? -1 : 1, level.getRandom().nextBoolean() ? -1 : 1);
    }

    private static Tornado spawn(ServerLevel level, BlockPos pos, int xSign, int zSign) {
        var initialPos = Vec3.atLowerCornerOf(pos);
        var avgDistToTravel = (double) level.getGameRules().get(NaturalDisasters.TORNADO_DISTANCE);
        // triangle adds a small jitter, at most 1.2 either side of 0.8, to the configured distance
        // on each axis, so the path runs diagonally about that far in both x and z.
        var finalPos = initialPos.add(
                -xSign * (level.getRandom().triangle(0.8, 1.2) + avgDistToTravel),
                0,
                -zSign * (level.getRandom().triangle(0.8, 1.2) + avgDistToTravel));
        return new Tornado(initialPos, finalPos, level.getGameRules().get(NaturalDisasters.TORNADO_SIZE));
    }

    public Tornado(Vec3 initialPos, Vec3 finalPos, int size) {
        this.size = size;
        this.id = UUID.randomUUID();
        this.initialPos = initialPos;
        this.finalPos = finalPos;
    }

    public Tornado(UUID id, Vec3 initialPos, Vec3 finalPos, int size, int ticksExisted) {
        this.id = id;
        this.initialPos = initialPos;
        this.finalPos = finalPos;
        this.size = size;
        this.ticksExisted = ticksExisted;
    }

    @Override
    public boolean serverTick(ServerLevel level) {
        // Returns true once finished; the old count is compared, so work continues while it is at
        // most the duration rule.
        if (this.ticksExisted++ > level.getGameRules().get(NaturalDisasters.TORNADO_DURATION)) {
            return true;
        }

        var pos = getPos();
        // The entity pull reads the size rule afresh each tick, while block sampling uses the size
        // stored at spawn.
        int radius = level.getGameRules().get(NaturalDisasters.TORNADO_SIZE);
        double windStrength = level.getGameRules().get(NaturalDisasters.TORNADO_WIND_STRENGTH);
        runForAffectedBlocks(level, pos, (blockState, blockPos) -> {
            // Tags are checked in order, so a block in several tags gets only the first matching
            // effect. Debris is built from the state read before removal and pushed upward.
            if (blockState.is(NaturalDisasters.TORNADO_DESTROYABLE)) {
                level.removeBlock(blockPos, false);
            } else if (blockState.is(NaturalDisasters.TORNADO_DEGRADABLE)) {
                level.setBlockAndUpdate(blockPos, Blocks.DIRT.defaultBlockState());
            } else if (blockState.is(NaturalDisasters.TORNADO_PICKUPPABLE)) {
                var fallingBlock = TornadoDebrisBlockEntity.create(level, blockPos, blockState);
                fallingBlock.push(0, 1, 0);
                level.removeBlock(blockPos, false);
            }
        });

        // Entities are searched 20 blocks beyond the radius on each side, from 20 below the base
        // to 20 above maxY. Spectators and creative players are skipped.
        int minX = (int) (pos.x() - radius - 20);
        int maxX = (int) (pos.x() + radius + 20);
        int minZ = (int) (pos.z() - radius - 20);
        int maxZ = (int) (pos.z() + radius + 20);
        int minY = ((int) pos.y()) - 20;
        int maxY = (int) maxY(level) + 20;

        for (var entity : level.getEntities((Entity) null, new AABB(minX, minY, minZ, maxX, maxY, maxZ), e -> !e.isSpectator() && (!(e instanceof Player p) || !p.isCreative()))) {
            // Runs from 0 at the bottom of the box to 1 at its top, widening the calm eye upward.
            // With radius 10, a 168-block-tall box and an entity 84 blocks up, the eye radius is
            // 5.4.
            var progressUpwards = (entity.getY() - minY) / (maxY - minY);
            var eyeRadius = 0.4f + progressUpwards * radius;
            // Moving the centre to the entity's height makes the distance horizontal.
            var effectiveCentre = pos.with(Direction.Axis.Y, entity.getY());
            var distFromCentre = Math.sqrt(entity.distanceToSqr(effectiveCentre));
            // Airborne entities inside the eye feel no wind, but grounded ones do. Outside it the
            // swirl is windStrength over distance, and the inward part is a random 0.01 to 0.51
            // divided by radius, capped by that swirl.
            var strength = distFromCentre < eyeRadius && !entity.onGround() ? 0.0 : windStrength / distFromCentre;
            var inwardStrength = distFromCentre < eyeRadius ? 0.0 : Math.min((0.01+level.getRandom().nextDouble() * 0.5) / radius, strength);
            double inwardXDir = pos.x() - entity.getX();
            // The pull points at the centre with magnitude at least the radius; an entity 3 blocks
            // east with radius 10 gets -10 on x.
            var inwardPullX = Math.signum(inwardXDir) * Math.max(Math.abs(inwardXDir), radius);
            double inwardZDir = pos.z() - entity.getZ();
            var inwardPullZ = Math.signum(inwardZDir) * Math.max(Math.abs(inwardZDir), radius);
            // The direction to the centre crossed with up is a horizontal perpendicular, so the
            // main force circles the centre. The lift is the strength times a random 0.4 to 1.4.
            var pull = effectiveCentre.subtract(entity.position())
                    .normalize()
                    .cross(new Vec3(0, 1, 0))
                    .scale(strength)
                    .add(
                            inwardPullX * inwardStrength,
                            strength * (level.getRandom().nextDouble() + 0.4),
                            inwardPullZ * inwardStrength
                    );
            entity.push(pull.x(), pull.y(), pull.z());
            // Makes the server send the new motion to clients.
            entity.hurtMarked = true;
        }
        return false;
    }

    /**
     * Samples 100 random positions in the full column from the base to the top, and 80 more in a
     * band inset five blocks (less for a narrower tornado) from 2 below the base to radius above
     * it. Positions may repeat, and the yielded position is reused between iterations, so a
     * consumer must copy it to keep it.
     */
    public void runForAffectedBlocks(Level level, Vec3 pos, BiConsumer<BlockState, BlockPos> consumer) {
        int radius = this.size;
        int minX = (int) (pos.x() - radius);
        int maxX = (int) (pos.x() + radius);
        int minZ = (int) (pos.z() - radius);
        int maxZ = (int) (pos.z() + radius);
        int minY = (int) pos.y();
        int maxY = (int) maxY(level);
        // Inset is at most half the narrower width; a size of 2 spans 4 blocks and gives an inset
        // of 2.
        int inset = Math.min(5, Math.min(maxX - minX, maxZ - minZ) / 2);
        for (var blockPos : Iterables.concat(
                BlockPos.randomBetweenClosed(level.getRandom(), 100, minX, minY, minZ, maxX, maxY, maxZ),
                BlockPos.randomBetweenClosed(level.getRandom(), 80, minX+inset, minY-2, minZ+inset, maxX-inset, minY+radius, maxZ-inset)
        )) {
            consumer.accept(level.getBlockState(blockPos), blockPos);
        }
    }

    /**
     * Interpolates by ticksExisted/600, reaching halfway at 300 ticks. The factor is not clamped,
     * so past 600 ticks the position continues beyond finalPos along the same line.
     */
    @NotNull
    public Vec3 getPos() {
        return this.initialPos.add(this.finalPos.subtract(this.initialPos).scale(this.ticksExisted/600.0));
    }

    /**
     * The top is the cloud height at the current position, or the logical height when that value
     * is not finite.
     */
    public double maxY(Level level) {
        double cloudHeight = level.environmentAttributes().getValue(EnvironmentAttributes.CLOUD_HEIGHT, this.getPos());

        if (!Double.isFinite(cloudHeight)) {
            return level.dimensionType().logicalHeight();
        }
        return cloudHeight;
    }

    /**
     * Uses the fixed 600-tick travel time, not the duration game rule.
     */
    public boolean stillExists() {
        return this.ticksExisted < 600;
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
