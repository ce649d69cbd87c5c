package com.pribevo.naturaldisasters.disasters;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pribevo.naturaldisasters.NaturalDisaster;
import com.pribevo.naturaldisasters.NaturalDisasterType;
import com.pribevo.naturaldisasters.NaturalDisasters;
import com.pribevo.naturaldisasters.entities.DebrisBlockEntity;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.UUIDUtil;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

/**
 * Shakes the ground around centre and opens chasms in it one after another. Each chasm is a crack
 * that widens from its middle out to its ends over GROW_TICKS, and the surface it swallows falls
 * into it as debris.
 */
public class Earthquake implements NaturalDisaster, SimpleClientTicker {
    public static final NaturalDisasterType<Earthquake> TYPE = new NaturalDisasterType<>(RecordCodecBuilder.mapCodec(instance -> instance.group(
        UUIDUtil.CODEC.fieldOf("id").forGetter(NaturalDisaster::id),
        BlockPos.CODEC.fieldOf("centre").forGetter(e -> e.centre),
        Codec.INT.fieldOf("hole_count").forGetter(e -> e.holeCount),
        Codec.INT.fieldOf("seed").forGetter(e -> e.seed),
        Codec.INT.fieldOf("ticks_existed").forGetter(e -> e.ticksExisted)
    ).apply(instance, Earthquake::new)),
        StreamCodec.composite(
            UUIDUtil.STREAM_CODEC, Earthquake::id,
            BlockPos.STREAM_CODEC, e -> e.centre,
            ByteBufCodecs.VAR_INT, e -> e.holeCount,
            ByteBufCodecs.VAR_INT, e -> e.seed,
            ByteBufCodecs.VAR_INT, e -> e.ticksExisted,
            Earthquake::new),
        Earthquake::spawn,
        Earthquake::spawn);

    /**
     * A new chasm starts every HOLE_INTERVAL ticks and takes GROW_TICKS to open fully. The ground
     * keeps shaking for SETTLE_TICKS after the last one is open.
     */
    private static final int HOLE_INTERVAL = 10;
    private static final int GROW_TICKS = 20;
    private static final int SETTLE_TICKS = 60;
    /**
     * Chasms open within this many blocks of the centre, and the shaking is felt at full strength
     * over the same area. It fades out linearly to nothing at FELT_RADIUS.
     */
    private static final double CHASM_SPREAD = 40;
    private static final double FELT_RADIUS = 120;
    private static final double MAX_STRENGTH = 2;
    /**
     * Only the top blocks of a swallowed column become debris; the rest of the column is removed
     * without any, which keeps the entity count to a few dozen per chasm.
     */
    private static final int DEBRIS_LAYERS = 2;

    /**
     * Needs at least one player. The earthquake is centred on the target player, on the surface
     * below them, or at their own height in a dimension with a ceiling.
     */
    private static Earthquake spawn(ServerLevel level, List<ServerPlayer> players) {
        var targetPlayer = players.get(level.getRandom().nextInt(players.size()));
        int x = targetPlayer.getBlockX();
        int z = targetPlayer.getBlockZ();
        int y;
        if (level.dimensionType().hasCeiling()) {
            y = targetPlayer.getBlockY();
        } else {
            y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
        }
        return spawn(level, new BlockPos(x, y, z));
    }

    /**
     * The chasm count is uniform between the two rules, and min is used as is when max is not
     * above it.
     */
    private static Earthquake spawn(ServerLevel level, BlockPos pos) {
        int minHoles = level.getGameRules().get(NaturalDisasters.EARTHQUAKE_MIN_HOLE_COUNT);
        int maxHoles = level.getGameRules().get(NaturalDisasters.EARTHQUAKE_MAX_HOLE_COUNT);
        int holeCount = maxHoles <= minHoles ? minHoles : level.getRandom().nextIntBetweenInclusive(minHoles, maxHoles);
        return new Earthquake(pos, holeCount, level.getRandom().nextInt());
    }

    private final UUID id;
    private final BlockPos centre;
    private final int holeCount;
    /**
     * Every chasm's place and shape comes from this seed, so a reloaded earthquake carries on
     * opening the same chasms.
     */
    private final int seed;
    private int ticksExisted;

    public Earthquake(BlockPos centre, int holeCount, int seed) {
        this.id = UUID.randomUUID();
        this.centre = centre;
        this.holeCount = holeCount;
        this.seed = seed;
    }

    public Earthquake(UUID id, BlockPos centre, int holeCount, int seed, int ticksExisted) {
        this.id = id;
        this.centre = centre;
        this.holeCount = holeCount;
        this.seed = seed;
        this.ticksExisted = ticksExisted;
    }

    /**
     * With 10 chasms this is 9 × 10 + 20 + 60 = 170 ticks.
     */
    private int lifetime() {
        return (this.holeCount - 1) * HOLE_INTERVAL + GROW_TICKS + SETTLE_TICKS;
    }

    @Override
    public boolean serverTick(ServerLevel level) {
        // Post-increment: tick is the count before this call, so chasm 0 starts on the first call.
        int tick = this.ticksExisted++;
        if (tick > this.lifetime()) {
            return true;
        }

        for (int hole = 0; hole < this.holeCount; hole++) {
            int step = tick - hole * HOLE_INTERVAL;
            if (step >= 0 && step < GROW_TICKS) {
                this.openChasm(level, hole, step);
            }
        }
        return false;
    }

    /**
     * Opens the part of chasm number hole that belongs to this growth step. A column belongs to
     * the step given by its distance from the crack's middle along the crack, so every column is
     * carved exactly once and the crack lengthens from the middle outwards.
     */
    private void openChasm(ServerLevel level, int hole, int step) {
        // The same seed and hole number always give the same chasm.
        RandomSource random = RandomSource.create(this.seed + hole * 31L);
        double angle = random.nextDouble() * Math.PI * 2;
        double distance = 4 + random.nextDouble() * (CHASM_SPREAD - 4);
        double crackX = this.centre.getX() + 0.5 + Math.cos(angle) * distance;
        double crackZ = this.centre.getZ() + 0.5 + Math.sin(angle) * distance;
        // Direction of the crack; half a turn covers every line through the middle.
        double heading = random.nextDouble() * Math.PI;
        double dirX = Math.cos(heading);
        double dirZ = Math.sin(heading);
        double halfLength = random.nextIntBetweenInclusive(10, 24) / 2.0;
        double maxHalfWidth = 1 + random.nextDouble() * 1.5;
        int maxDepth = random.nextIntBetweenInclusive(8, 16);

        int reach = (int) Math.ceil(halfLength + maxHalfWidth) + 1;
        var mutPos = new BlockPos.MutableBlockPos();
        for (int x = (int) Math.floor(crackX) - reach; x <= (int) Math.floor(crackX) + reach; x++) {
            for (int z = (int) Math.floor(crackZ) - reach; z <= (int) Math.floor(crackZ) + reach; z++) {
                // Column centre in the crack's frame: along is the distance along the crack, across
                // the distance to its side.
                double dx = x + 0.5 - crackX;
                double dz = z + 0.5 - crackZ;
                double along = dx * dirX + dz * dirZ;
                double across = -dx * dirZ + dz * dirX;
                double relativeAlong = Math.abs(along) / halfLength;
                if (relativeAlong > 1) {
                    continue;
                }
                // Columns 0 to a twentieth of the half length out open on step 0, the outermost on
                // step 19.
                if (Math.min((int) (relativeAlong * GROW_TICKS), GROW_TICKS - 1) != step) {
                    continue;
                }
                // The crack is widest and deepest in the middle and narrows to a single column at
                // its ends. A half width of 2.5 and a depth of 16 in the middle become about 1.65
                // and 10 three quarters of the way out.
                double shape = Math.sqrt(1 - relativeAlong * relativeAlong);
                if (Math.abs(across) > Math.max(0.5, maxHalfWidth * shape)) {
                    continue;
                }
                this.swallowColumn(level, mutPos, x, z, Math.max(2, (int) (maxDepth * shape)));
            }
        }
    }

    /**
     * Removes depth blocks from the top of the column down, starting one above the top so that a
     * plant standing on it goes too. The first DEBRIS_LAYERS blocks become debris, which sinks
     * into the opened chasm. Bedrock stops the column, and a column topped by a liquid is left
     * alone.
     */
    private void swallowColumn(ServerLevel level, BlockPos.MutableBlockPos mutPos, int x, int z, int depth) {
        int top = this.getTopY(level, mutPos, x, z);
        if (level.getBlockState(mutPos.set(x, top, z)).getBlock() instanceof LiquidBlock) {
            return;
        }
        int swallowed = 0;
        for (int y = top + 1; y > top - depth && y >= level.getMinY(); y--) {
            var state = level.getBlockState(mutPos.set(x, y, z));
            if (state.is(Blocks.BEDROCK)) {
                break;
            }
            if (state.isAir()) {
                continue;
            }
            // The debris copies the state before the block is removed.
            if (swallowed++ < DEBRIS_LAYERS) {
                DebrisBlockEntity.create(level, mutPos, state);
            }
            level.removeBlock(mutPos, false);
        }
    }

    /**
     * The highest non-air block of the column. In a roofed dimension the heightmap would give the
     * roof, so this scans down from 20 above the centre to 20 below for the first block with air
     * above it, falling back to the centre's height.
     */
    private int getTopY(ServerLevel level, BlockPos.MutableBlockPos pos, int x, int z) {
        if (level.dimensionType().hasCeiling()) {
            for (int y = this.centre.getY() + 20; y > this.centre.getY() - 20; y--) {
                if (!level.getBlockState(pos.set(x, y, z)).isAir() && level.getBlockState(pos.set(x, y + 1, z)).isAir()) {
                    return y;
                }
            }
            return this.centre.getY();
        } else {
            return level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z) - 1;
        }
    }

    /**
     * How strongly the ground shakes at pos: MAX_STRENGTH within the chasm area, fading out to 0
     * at FELT_RADIUS from the centre, horizontally. Over time it builds up over the first 20
     * ticks and dies down over the last 40.
     */
    public double getStrengthAt(Vec3 pos) {
        double dx = pos.x() - (this.centre.getX() + 0.5);
        double dz = pos.z() - (this.centre.getZ() + 0.5);
        double distance = Math.sqrt(dx * dx + dz * dz);
        double falloff = Mth.clampedMap(distance, CHASM_SPREAD, FELT_RADIUS, 1, 0);
        double envelope = Math.min(
                Mth.clampedMap(this.ticksExisted, 0, 20, 0, 1),
                Mth.clampedMap(this.ticksExisted, this.lifetime() - 40, this.lifetime(), 1, 0));
        return MAX_STRENGTH * falloff * envelope;
    }

    @Override
    public void clientSyncTick() {
        // One per server tick, so the client's shaking follows the server's count.
        this.ticksExisted++;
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
