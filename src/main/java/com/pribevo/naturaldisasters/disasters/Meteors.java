/*
 * Runs a timed meteor shower: each server tick it may spawn a Meteor near every player in the
 * level, and it counts ticks until the duration game rule is passed. Its only state is a random id
 * and that counter, which both codecs in TYPE persist and sync, while client copies advance the
 * counter in clientSyncTick. Both spawn factories ignore their arguments and start at tick zero.
 */
package com.pribevo.naturaldisasters.disasters;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pribevo.naturaldisasters.NaturalDisaster;
import com.pribevo.naturaldisasters.NaturalDisasterType;
import com.pribevo.naturaldisasters.NaturalDisasters;
import com.pribevo.naturaldisasters.entities.Meteor;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.UUIDUtil;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public class Meteors implements NaturalDisaster, SimpleClientTicker {
    /**
     * The disk form uses the fields "id" and "ticks_existed"; the network form writes the UUID,
     * then the count as a var-int.
     */
    public static final NaturalDisasterType<Meteors> TYPE = new NaturalDisasterType<>(RecordCodecBuilder.mapCodec(instance -> instance.group(
        UUIDUtil.CODEC.fieldOf("id").forGetter(NaturalDisaster::id),
        Codec.INT.fieldOf("ticks_existed").forGetter(n -> n.ticksExisted)
    ).apply(instance, Meteors::new)),
        StreamCodec.composite(
            UUIDUtil.STREAM_CODEC, NaturalDisaster::id,
            ByteBufCodecs.VAR_INT, d -> d.ticksExisted,
            Meteors::new),
        Meteors::spawn,
        Meteors::spawn);
    private static final int MAX_OFFSET = 90;

    private static Meteors spawn(ServerLevel serverLevel, List<ServerPlayer> serverPlayers) {
        return new Meteors();
    }

    private static Meteors spawn(ServerLevel serverLevel, BlockPos pos) {
        return new Meteors();
    }

    private final UUID id;

    private int ticksExisted;

    public Meteors() {
        this.id = UUID.randomUUID();
    }
    public Meteors(UUID id, int ticksExisted) {
        this.id = id;
        this.ticksExisted = ticksExisted;
    }
    /**
     * Reads the UUID, then a four-byte int, in that order.
     */
    public Meteors(FriendlyByteBuf buf) {
        this(buf.readUUID(), buf.readInt());
    }

    @Override
    public boolean serverTick(ServerLevel level) {
        // Per player the chance is this value over 20 each tick: 5 gives 25%, 20 or more spawns
        // every tick, and 0 spawns none.
        var chance = level.getGameRules().get(NaturalDisasters.METEOR_SHOWER_INTENSITY);

        for (ServerPlayer player : level.players()) {
            if (level.getRandom().nextInt(20) < chance) {
                // Each axis offset is drawn on its own, within 60 blocks of the player.
                var xDiff = level.getRandom().nextIntBetweenInclusive(-60, 60);
                var zDiff = level.getRandom().nextIntBetweenInclusive(-60, 60);
                double xVel;
                double zVel;
                // one in five meteors drifts back towards the player, the rest fly in a random direction
                if (level.getRandom().nextInt(5) == 0) {
                    // The offset times -0.0005 aims back at the player, faster from farther away:
                    // an offset of 60 gives -0.03 per tick on that axis.
                    xVel = xDiff * -TARGETING_SPEED;
                    zVel = zDiff * -TARGETING_SPEED;
                } else {
                    var theta = level.getRandom().nextDouble() * Math.PI*2;
                    xVel = Math.sin(theta) * 0.04;
                    zVel = Math.cos(theta) * 0.04;
                }
                var meteor = new Meteor(NaturalDisasters.METEOR, player.getX() + xDiff, findY((int)(player.getX() + xDiff), (int)(player.getZ() + zDiff), level), player.getZ() + zDiff, new Vec3(xVel, 0, zVel), level);
                level.addFreshEntity(meteor);
            }
        }


        // Compared before incrementing, so with duration D meteors spawn on D+2 calls and the last
        // of them returns true.
        return ticksExisted++ > level.getGameRules().get(NaturalDisasters.METEOR_SHOWER_DURATION);
    }

    private static final double TARGETING_SPEED = 0.0005;
    private static final double MAX_DIST = Math.sqrt(MAX_OFFSET * MAX_OFFSET * 2);

    /**
     * Walks down from one below the logical height until it reaches an air block or the minimum Y,
     * then returns three blocks below that.
     */
    private int findY(int x, int z, ServerLevel level) {
        var mutPos = new BlockPos.MutableBlockPos(x, level.getLogicalHeight()-1, z);
        while (!level.getBlockState(mutPos).isAir() && mutPos.getY() > level.getMinY()) {
            mutPos.move(0, -1, 0);
        }
        return mutPos.getY()-3;
    }

    @Override
    public void clientSyncTick() {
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
