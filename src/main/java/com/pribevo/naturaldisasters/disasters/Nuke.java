/*
 * Simulates a blast that grows as a sphere from a fixed centre for about 200 server ticks. Each
 * tick getRadius turns the tick count and strength into a radius, and only the shell between last
 * tick's radius and this one is processed, so positions are visited as the front passes rather
 * than every tick. The first tick the radius passes 10, a crater is carved once. The shell pass
 * then scorches, strips or drains blocks by type, and damages or kills living entities inside it.
 * Spawning picks a random point around a random player and draws a strength from game rules.
 */
package com.pribevo.naturaldisasters.disasters;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pribevo.naturaldisasters.NaturalDisaster;
import com.pribevo.naturaldisasters.NaturalDisasterType;
import com.pribevo.naturaldisasters.NaturalDisasters;

import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.tag.convention.v2.ConventionalBlockTags;
import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.core.UUIDUtil;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BucketPickup;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.GrowingPlantBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Nuke implements NaturalDisaster {
    /**
     * Both codecs carry id, centre, strength, tick count and the crater flag in the private
     * constructor's parameter order, so a reloaded or synced nuke does not dig its crater again.
     */
    public static final NaturalDisasterType<Nuke> TYPE = new NaturalDisasterType<>(RecordCodecBuilder.mapCodec(instance -> instance.group(
        UUIDUtil.CODEC.fieldOf("id").forGetter(NaturalDisaster::id),
        BlockPos.CODEC.fieldOf("centre").forGetter(n -> n.centre),
        Codec.DOUBLE.fieldOf("strength").forGetter(n -> n.strength),
        Codec.INT.fieldOf("ticks_existed").forGetter(n -> n.ticksExisted),
        Codec.BOOL.fieldOf("has_made_crater").forGetter(n -> n.hasMadeCrater)
    ).apply(instance, Nuke::new)),
        StreamCodec.composite(
            UUIDUtil.STREAM_CODEC, Nuke::id,
            BlockPos.STREAM_CODEC, n -> n.centre,
            ByteBufCodecs.DOUBLE, n -> n.strength,
            ByteBufCodecs.VAR_INT, n -> n.ticksExisted,
            ByteBufCodecs.BOOL, n -> n.hasMadeCrater,
            Nuke::new),
        Nuke::spawn,
        Nuke::spawn);
    /**
     * serverTick returns true on the call where the counter reads 201, so the blast works on 201
     * ticks with radii computed from counts 1 to 201.
     */
    public static final int LIFETIME = 200;

    private static Nuke spawn(ServerLevel level, List<ServerPlayer> serverPlayers) {
        // The player list must not be empty; one player is picked uniformly.
        var player = serverPlayers.get(level.getRandom().nextInt(serverPlayers.size()));
        var minDist = level.getGameRules().get(NaturalDisasters.NUKE_MIN_DISTANCE);
        var maxDist = level.getGameRules().get(NaturalDisasters.NUKE_MAX_DISTANCE);
        // Each axis gets its own random sign and a distance between the two game rules, so with
        // rules 100 and 200 the centre is 100 to 200 blocks away on both x and z, never closer on
        // either axis.
        int x = player.getBlockX() + (level.getRandom().nextBoolean() ? -1 : 1) * level.getRandom().nextIntBetweenInclusive(minDist, maxDist);
        int z = player.getBlockZ() + (level.getRandom().nextBoolean() ? -1 : 1) * level.getRandom().nextIntBetweenInclusive(minDist, maxDist);
        int y;
        // In a dimension with a ceiling the player's own Y is used; otherwise the centre sits on
        // the top motion-blocking, non-leaf surface of that column.
        if (level.dimensionType().hasCeiling()) {
            y = player.getBlockY();
        } else {
            y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
        }
        return spawn(level, new BlockPos(x, y, z));
    }

    private static Nuke spawn(ServerLevel level, BlockPos pos) {
        var minStrength = level.getGameRules().get(NaturalDisasters.NUKE_MIN_STRENGTH);
        var maxStrength = level.getGameRules().get(NaturalDisasters.NUKE_MAX_STRENGTH);
        double strength;
        // Strength is uniform in [min, max); if max is not above min the minimum is used as is, so
        // rules of 40 and 40 give exactly 40.
        if (maxStrength <= minStrength) {
            strength = minStrength;
        } else {
            strength = minStrength + level.getRandom().nextDouble() * (maxStrength - minStrength);
        }
        return new Nuke(pos, strength);
    }

    private final UUID id;
    public final BlockPos centre;
    public final double strength;
    public int ticksExisted;
    /**
     * Set once the crater is dug and saved with the nuke.
     */
    private boolean hasMadeCrater;
    private boolean hasMadeBoom;

    public Nuke(BlockPos centre, double strength) {
        this.id = UUID.randomUUID();
        this.centre = centre;
        this.strength = strength;
    }

    private Nuke(UUID id, BlockPos centre, double strength, int ticksExisted, boolean hasMadeCrater) {
        this.id = id;
        this.centre = centre;
        this.strength = strength;
        this.ticksExisted = ticksExisted;
        this.hasMadeCrater = hasMadeCrater;
    }

    @Override
    public boolean serverTick(ServerLevel level) {
        // Post-increment: the radius below uses the new count, so even the first tick has a radius
        // above zero.
        if (this.ticksExisted++ > LIFETIME) return true;

        var mutPos = new BlockPos.MutableBlockPos();
        var centreX = this.centre.getX();
        var centreZ = this.centre.getZ();
        var centreY = this.centre.getY();

        var radius = getRadius(this.ticksExisted, this.strength);
        // The radius one tick back bounds the inside of this tick's shell; for a fresh nuke it is
        // zero.
        var lastRadius = getRadius(this.ticksExisted - 1, this.strength);
        // Runs once, the first tick the radius exceeds 10: with strength 40 the radius grows 0.2
        // per tick, so this happens at tick 51 (radius 10.2).
        if (radius > 10 && !this.hasMadeCrater) {
            this.hasMadeCrater = true;
            for (int x = (int) (centreX - radius); x <= centreX + radius; x++) {
                for (int z = (int) (centreZ - radius); z <= centreZ + radius; z++) {
                    var sqrDistToCentre = Math.pow(x - centreX, 2) + Math.pow(z - centreZ, 2);
                    // Depth falls with squared horizontal distance: 20 at the centre, 16 four
                    // blocks out, and under 1 past a squared distance of 76, so the crater spans
                    // about 8.7 blocks whatever the radius.
                    int depth = (int) (20 - sqrDistToCentre / 4);
                    if (depth >= 1) {
                        mutPos.set(x, 0, z);
                        // Clears a vertical run of 2·depth+1 blocks centred on the centre's Y, for
                        // example 41 blocks in the centre column.
                        for (int y = centreY - depth; y <= centreY + depth; y++) {
                            level.removeBlock(mutPos.setY(y), false);
                        }
                    }
                }
            }
        }

        // Squared radii let the shell tests skip square roots.
        var sqrRadius = radius * radius;
        var sqrLastRadius = lastRadius * lastRadius;
        for (int x = centreX - (int) radius; x <= centreX + (int) radius; x++) {
            for (int z = centreZ - (int) radius; z <= centreZ + (int) radius; z++) {
                // The chunk is looked up once per column and reused for every y read in it.
                var chunk = level.getChunk(SectionPos.blockToSectionCoord(x), SectionPos.blockToSectionCoord(z));
                // At most 10 changed blocks per column per tick, counted only in the second branch
                // chain; the scan runs top down, so the highest blocks in the shell are hit first.
                int blocksHit = 0;
                for (int y = (int) (centreY + radius); y >= centreY - radius && blocksHit < 10; y--) {
                    var sqrDist = Math.pow(x - centreX, 2)
                        + Math.pow(z - centreZ, 2)
                        + Math.pow(y - centreY, 2);

                    // only touch the shell between last tick's radius and this tick's radius
                    if (sqrDist > sqrRadius || sqrDist <= sqrLastRadius) continue;

                    var state = chunk.getBlockState(mutPos.set(x, y, z));
                    if (state.isAir()) continue;
                    // Within 12 blocks of the centre (144 squared), sand becomes a random block
                    // from the conventional glass tag, if that tag is present and not empty, and
                    // sculk-replaceable blocks are scorched.
                    if (sqrDist <= 144) {
                        if (state.is(BlockTags.SAND)) {
                            BuiltInRegistries.BLOCK.get(ConventionalBlockTags.GLASS_BLOCKS)
                                .flatMap(blocks -> blocks.getRandomElement(level.getRandom()))
                                .map(h -> h.value().defaultBlockState())
                                .ifPresent(replacement -> level.setBlockAndUpdate(mutPos, replacement));
                        } else if (state.is(BlockTags.SCULK_REPLACEABLE)) {
                            // Cases 3 and 4 fall to the default, so andesite is twice as likely as
                            // each other result.
                            BlockState replacement = switch (level.getRandom().nextIntBetweenInclusive(0, 4)) {
                                case 0 -> Blocks.MAGMA_BLOCK.defaultBlockState();
                                case 1 -> Blocks.GRAVEL.defaultBlockState();
                                case 2 -> Blocks.NETHERRACK.defaultBlockState();
                                default -> Blocks.ANDESITE.defaultBlockState();
                            };
                            level.setBlockAndUpdate(mutPos, replacement);
                        }
                    }
                    // This chain tests the state read before the scorching above, so a block
                    // matched by both is written twice and the later write stands.
                    if (state.is(BlockTags.SAND)) {
                        BuiltInRegistries.BLOCK.get(ConventionalBlockTags.GLASS_BLOCKS)
                            .flatMap(blocks -> blocks.getRandomElement(level.getRandom()))
                            .map(h -> h.value().defaultBlockState())
                            .ifPresent(replacement -> level.setBlockAndUpdate(mutPos, replacement));
                        blocksHit++;
                    }
                    else if (state.is(BlockTags.FLOWERS) || state.is(BlockTags.CROPS) || state.getBlock() instanceof GrowingPlantBlock || state.getBlock() instanceof BushBlock) {
                        // One in four plants leaves a dead bush; the rest become air.
                        level.setBlockAndUpdate(mutPos, level.getRandom().nextInt(4) == 0 ? Blocks.DEAD_BUSH.defaultBlockState() : Blocks.AIR.defaultBlockState());
                        blocksHit++;
                    }
                    else if (state.is(Blocks.GRASS_BLOCK)) {
                        // Coarse dirt comes from cases 3 and 4, so it has a 2 in 5 chance and each
                        // other block 1 in 5.
                        BlockState replacement = switch (level.getRandom().nextIntBetweenInclusive(0, 4)) {
                            case 0 -> Blocks.DIRT.defaultBlockState();
                            case 1 -> Blocks.PODZOL.defaultBlockState();
                            case 2 -> Blocks.MYCELIUM.defaultBlockState();
                            default -> Blocks.COARSE_DIRT.defaultBlockState();
                        };
                        level.setBlockAndUpdate(mutPos, replacement);
                        blocksHit++;
                    } else if (state.is(BlockTags.ICE)) {
                        level.setBlockAndUpdate(mutPos, Blocks.WATER.defaultBlockState());
                        blocksHit++;
                    }
                    else if (state.is(BlockTags.LEAVES) || state.is(BlockTags.NYLIUM) || state.is(BlockTags.SNOW) || state.getBlock().getExplosionResistance() < 4 || state.canBeReplaced()) {
                        level.removeBlock(mutPos, false);
                        blocksHit++;
                    }
                    else if (level.dimension() == Level.NETHER && state.is(BlockTags.NETHER_CARVER_REPLACEABLES)) {
                        // Each result has a 1 in 5 chance; case 3 asks BaseFireBlock for the fire
                        // state that fits this position.
                        BlockState replacement = switch (level.getRandom().nextIntBetweenInclusive(0, 4)) {
                            case 0 -> Blocks.COBBLESTONE.defaultBlockState();
                            case 1 -> Blocks.MAGMA_BLOCK.defaultBlockState();
                            case 2 -> Blocks.GRAVEL.defaultBlockState();
                            case 3 -> BaseFireBlock.getState(level, mutPos);
                            default -> Blocks.NETHERRACK.defaultBlockState();
                        };
                        level.setBlockAndUpdate(mutPos, replacement);
                        blocksHit++;
                    }
                    else if (state.is(Blocks.END_STONE)) {
                        // Same odds as the Nether table, with lava as the fifth result in place of
                        // netherrack.
                        BlockState replacement = switch (level.getRandom().nextIntBetweenInclusive(0, 4)) {
                            case 0 -> Blocks.COBBLESTONE.defaultBlockState();
                            case 1 -> Blocks.MAGMA_BLOCK.defaultBlockState();
                            case 2 -> Blocks.GRAVEL.defaultBlockState();
                            case 3 -> BaseFireBlock.getState(level, mutPos);
                            default -> Blocks.LAVA.defaultBlockState();
                        };
                        level.setBlockAndUpdate(mutPos, replacement);
                        blocksHit++;
                    }


                    // Tests the original state, so ice turned to water above is not drained this
                    // tick. What stands there now is drained: the fluid a removed block left, or a
                    // waterlogged block emptied through pickupBlock.
                    if (state.getFluidState().is(FluidTags.WATER) || state.getFluidState().is(FluidTags.LAVA)) {
                        // Re-reads the block, since the branches above may have replaced it.
                        var current = level.getBlockState(mutPos);
                        if (current.getBlock() instanceof LiquidBlock) {
                            level.setBlockAndUpdate(mutPos, Blocks.AIR.defaultBlockState());
                        } else if (current.getBlock() instanceof BucketPickup pickup) {
                            pickup.pickupBlock(null, level, mutPos, current);
                        }
                    }
                }
            }
        }

        var centreVec = Vec3.atCenterOf(this.centre);
        // The box is a cube of half-width radius. The filter keeps entities between last tick's
        // radius and this tick's, so each one is hit as the front passes.
        for (var entity : level.getEntitiesOfClass(LivingEntity.class, new AABB(this.centre).inflate(radius), e -> e.distanceToSqr(centreVec) > sqrLastRadius && e.distanceToSqr(centreVec) <= sqrRadius)) {
            // Players in neither spectator nor creative mode take 10 points of generic damage as
            // the front passes; every other living entity gets a kill hit of Float.MAX_VALUE.
            if (entity instanceof Player p) {
                if (!p.isSpectator() && !p.isCreative()) p.hurt(entity.damageSources().generic(), 10);
            } else {
                entity.hurt(entity.damageSources().genericKill(), Float.MAX_VALUE);
            }
        }

        // The blast ends only through the lifetime check at the top.
        return false;
    }

    @Override
    public UUID id() {
        return this.id;
    }

    @Override
    public NaturalDisasterType<?> type() {
        return TYPE;
    }

    public static double getRadius(int ticksExisted, double strength) {
        // Grows linearly, reaching strength/2 at tick 100; Mth.lerp does not clamp, so the radius
        // keeps growing to the full strength at tick 200. For example, strength 40 gives 10 at
        // tick 50 and 40 at tick 200.
        return Mth.lerp(ticksExisted / 100d, 0, strength / 2);
    }
}
