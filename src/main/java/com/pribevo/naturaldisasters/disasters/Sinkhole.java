/*
 * Sinks the ground around a centre point over about a hundred server ticks by shifting whole block
 * columns downward into a bowl shape. Each tick the strength ramps up linearly and gives each
 * column a depth from its squared horizontal distance. A column is moved only by how much its
 * depth grew since the last tick, which a per-column map remembers. That map, the id, centre,
 * strength and tick count form the saved and network-encoded state.
 */
package com.pribevo.naturaldisasters.disasters;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pribevo.naturaldisasters.NaturalDisaster;
import com.pribevo.naturaldisasters.NaturalDisasterType;
import com.pribevo.naturaldisasters.NaturalDisasters;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.UUIDUtil;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ColumnPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.PushReaction;

import xyz.nucleoid.codecs.MoreCodecs;

public class Sinkhole implements NaturalDisaster {
    /**
     * Both codecs carry the same five fields in the order of the five-argument constructor. The
     * saved form stores the column map as a list of pos/height pairs, and Collectors.toMap throws
     * if a column appears twice.
     */
    public static final NaturalDisasterType<Sinkhole> TYPE = new NaturalDisasterType<>(
            RecordCodecBuilder.mapCodec(instance -> instance.group(
                    UUIDUtil.CODEC.fieldOf("id").forGetter(NaturalDisaster::id),
                    BlockPos.CODEC.fieldOf("centre").forGetter(s -> s.centre),
                    Codec.DOUBLE.fieldOf("strength").forGetter(s -> s.strength),
                    Codec.mapPair(MoreCodecs.COLUMN_POS.fieldOf("pos"), Codec.INT.fieldOf("height")).codec().listOf().xmap(
                            l -> l.stream().collect(Collectors.toMap(Pair::getFirst, Pair::getSecond)),
                            m -> m.entrySet().stream().map(kv -> Pair.of(kv.getKey(), kv.getValue())).toList())
                        .fieldOf("amount_columns_already_pushed_down")
                        .forGetter(n -> n.amountColumnsAlreadyPushedDown),
                    Codec.INT.fieldOf("ticks_existed").forGetter(n -> n.ticksExisted))
                    .apply(instance, Sinkhole::new)),
            StreamCodec.composite(
                    UUIDUtil.STREAM_CODEC,
                    Sinkhole::id,
                    BlockPos.STREAM_CODEC,
                    s -> s.centre,
                    ByteBufCodecs.DOUBLE,
                    s -> s.strength,
                    ByteBufCodecs.map(HashMap::new, StreamCodec.composite(
                            ByteBufCodecs.VAR_INT, ColumnPos::x,
                            ByteBufCodecs.VAR_INT, ColumnPos::z,
                            ColumnPos::new
                    ), ByteBufCodecs.VAR_INT),
                    s -> s.amountColumnsAlreadyPushedDown,
                    ByteBufCodecs.VAR_INT,
                    s -> s.ticksExisted,
                    Sinkhole::new
            ),
            Sinkhole::spawn,
            Sinkhole::spawn
    );

    private final UUID id;
    private final BlockPos centre;
    private final double strength;
    /**
     * Requires a non-empty player list, since nextInt(0) throws. Each axis gets its own random
     * sign and a distance between the two game rules, so bounds of 30 and 100 put the centre 30 to
     * 100 blocks from the player on both x and z.
     */
    private static Sinkhole spawn(ServerLevel level, List<ServerPlayer> players) {
        var targetPlayer = players.get(level.getRandom().nextInt(players.size()));
        var minDist = (int) level.getGameRules().get(NaturalDisasters.SINKHOLE_MIN_DISTANCE);
        var maxDist = (int) level.getGameRules().get(NaturalDisasters.SINKHOLE_MAX_DISTANCE);
        var x = targetPlayer.getBlockX() + (level.getRandom().nextBoolean() ? -1 : 1) * level.getRandom().nextIntBetweenInclusive(minDist, maxDist);
        var z =  targetPlayer.getBlockZ() + (level.getRandom().nextBoolean() ? -1 : 1) * level.getRandom().nextIntBetweenInclusive(minDist, maxDist);
        int y;
        // Under a ceiling the heightmap top would be the roof, so the player's own height is used.
        if (level.dimensionType().hasCeiling()) {
            y = targetPlayer.getBlockY();
        } else {
            y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
        }
        return spawn(level, new BlockPos(x, y, z));
    }

    /**
     * Strength is uniform in [min, max), or the minimum when the maximum is not above it; bounds
     * 0.5 and 1.5 with a draw of 0.4 give 0.9.
     */
    private static Sinkhole spawn(ServerLevel level, BlockPos pos) {
        double strength;
        double minStrength = level.getGameRules().get(NaturalDisasters.SINKHOLE_MIN_STRENGTH);
        double maxStrength = level.getGameRules().get(NaturalDisasters.SINKHOLE_MAX_STRENGTH);
        if (maxStrength <= minStrength) {
            strength = minStrength;
        } else {
            strength = minStrength + level.getRandom().nextDouble() * (maxStrength - minStrength);
        }
        return new Sinkhole(pos, strength);
    }

    /**
     * Whole-block depth already applied to each column, so a later tick shifts it only by the
     * difference.
     */
    private final Map<ColumnPos, Integer> amountColumnsAlreadyPushedDown = new HashMap<>();
    private int ticksExisted;

    public Sinkhole(BlockPos centre, double strength) {
        this.id = UUID.randomUUID();
        this.centre = centre;
        this.strength = strength;
    }

    public Sinkhole(UUID id, BlockPos centre, double strength, Map<ColumnPos, Integer> amountColumnsAlreadyPushedDown, int ticksExisted) {
        this.id = id;
        this.centre = centre;
        this.strength = strength;
        this.amountColumnsAlreadyPushedDown.putAll(amountColumnsAlreadyPushedDown);
        this.ticksExisted = ticksExisted;
    }

    /**
     * Reads id, centre, strength and tick count in that order and starts with no columns pushed.
     */
    public Sinkhole(FriendlyByteBuf buf) {
        this(
                buf.readUUID(),
                buf.readBlockPos(),
                buf.readDouble(),
                Map.of(),
                buf.readVarInt()
        );
    }

    /**
     * Returns true once finished. The old count is compared, so work runs while it is 0 to 100,
     * and the ramp fraction goes from 0.01 to 1.01. With strength 1 the centre sinks 0.6 blocks on
     * the first tick, which the depth check skips, and 30 once the count reaches 50.
     */
    @Override
    public boolean serverTick(ServerLevel level) {
        if (this.ticksExisted++ > 100) {
            return true;
        }

        double strengthThisTick = Mth.lerp(this.ticksExisted / 100.0, 0, this.strength);

        // The bound is generous: for strength 1 it is 62, while depth drops below 1 beyond about 8
        // blocks, so most columns of the square are skipped by the check below.
        int radius = findUpperBoundOnRadius(strengthThisTick);
        BlockPos.MutableBlockPos mutPos = new BlockPos.MutableBlockPos();
        for (int x = this.centre.getX()-radius; x <= this.centre.getX()+radius; x++) {
            for (int z = this.centre.getZ()-radius; z <= this.centre.getZ()+radius; z++) {
                double sqrDistToCentre = Math.pow(x - this.centre.getX(), 2) + Math.pow(z - this.centre.getZ(), 2);
                double depth = getDepth(strengthThisTick, sqrDistToCentre);
                if (depth < 1) {
                    continue;
                }
                // getY leaves its own y in mutPos; every read below sets y first.
                int naturalHeight = getY(level, mutPos.set(x, 0, z));
                int loweredHeight = naturalHeight - (int)depth;
                int distanceFromLoweredHeightToVoid = loweredHeight - level.getMinY();
                var column = new ColumnPos(x, z);
                int airBlocksHit = 0;
                // The start simplifies to the world's minimum height plus the whole depth. The
                // scan runs upward, and while depth only grows each target lies at or below its
                // source, so it has already been read before it is overwritten.
                for (int y = naturalHeight - distanceFromLoweredHeightToVoid; y <= level.getMaxY(); y++) {
                    var state = level.getBlockState(mutPos.setY(y));
                    // Bedrock is neither moved nor replaced, and it resets the air run.
                    if (state.is(Blocks.BEDROCK)) {
                        airBlocksHit = 0;
                        continue;
                    }
                    boolean isAir = state.isAir();
                    if (!isAir) {
                        airBlocksHit = 0;
                        level.removeBlock(mutPos, true);
                    } else if (++airBlocksHit >= 4 && y > naturalHeight) {
                        break;
                    }

                    // The target is the source height lowered by this tick's growth in depth. With
                    // depth 12 and 10 already applied, a block at 70 goes to 68; with no growth
                    // the block is removed and written back in place.
                    mutPos.setY(y - ((int)depth - this.amountColumnsAlreadyPushedDown.getOrDefault(column, 0)));
                    if (level.getBlockState(mutPos).is(Blocks.BEDROCK)) {
                        continue;
                    }
                    // Air clears the target, and blocks a piston would destroy are removed rather
                    // than moved. The rest are placed with only the client-update flag, so
                    // neighbours get no block update.
                    if (isAir || state.getPistonPushReaction() == PushReaction.DESTROY) {
                        level.removeBlock(mutPos, false);
                    } else {
                        level.setBlock(mutPos, state, Block.UPDATE_CLIENTS);
                    }
                }
                this.amountColumnsAlreadyPushedDown.put(column, (int) depth);
            }
        }

        return false;
    }

    /**
     * In a roofed dimension this scans down from 20 above the centre to 20 below, past any
     * motion-blocking blocks it starts in, for the first motion-blocking block and returns the
     * cell above it. If none is found, it returns the centre height minus 20. Other dimensions use
     * the heightmap.
     */
    private int getY(ServerLevel level, BlockPos.MutableBlockPos pos) {
        if (level.dimensionType().hasCeiling()) {
            pos.setY(this.centre.getY()+20);
            while (pos.getY() > this.centre.getY()-20 && Heightmap.Types.MOTION_BLOCKING_NO_LEAVES.isOpaque().test(level.getBlockState(pos))) {
                pos.move(Direction.DOWN);
            }
            while (pos.getY() > this.centre.getY()-20 && !Heightmap.Types.MOTION_BLOCKING_NO_LEAVES.isOpaque().test(level.getBlockState(pos))) {
                pos.move(Direction.DOWN);
            }
            if (pos.getY() != this.centre.getY() - 20) {
                pos.move(Direction.UP);
            }
            return pos.getY();
        } else {
            return level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos.getX(), pos.getZ());
        }

    }

    @Override
    public UUID id() {
        return this.id;
    }

    @Override
    public NaturalDisasterType<?> type() {
        return TYPE;
    }

    /**
     * Returns the first value from 2 to 99 at which getDepth, given that value as its squared
     * distance, is no longer positive, or 200 if there is none. For strength 1 this is 62, since
     * 60 - (i/8)^2 reaches zero just below 62.
     */
    private static int findUpperBoundOnRadius(double strengthThisTick) {
        for (int i = 2; i < 100; i++) {
            if (getDepth(strengthThisTick, i) <= 0) {
                return i;
            }
        }
        return 200;
    }

    /**
     * Depth is 60 times the strength at the centre and falls with the square of the squared
     * distance. For strength 1 a column at distance 4 sinks 56 blocks and one at distance 6 about
     * 40.
     */
    private static double getDepth(double strengthThisTick, double sqrDistToCentre) {
        return 60 * strengthThisTick - Math.pow(sqrDistToCentre / (8 * strengthThisTick), 2); // quadratic decrease
    }
}
