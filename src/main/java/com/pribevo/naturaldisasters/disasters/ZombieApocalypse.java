/*
 * Spawns extra zombies around every player during a timed event. Each server tick, each player
 * gets one roll with a chance of intensity in 20 to spawn an apocalypse zombie up to 50 blocks
 * away on each horizontal axis, at a height from getY. The event ends once ticksExisted passes the
 * duration game rule, and clientSyncTick advances the client's copy of the counter. Both spawn
 * factories ignore their arguments and start a fresh event.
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
import net.minecraft.core.UUIDUtil;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.level.levelgen.Heightmap;

public class ZombieApocalypse implements NaturalDisaster, SimpleClientTicker {
    /**
     * Only the id and tick count are saved or sent; the network form writes the count as a
     * variable-length int.
     */
    public static final NaturalDisasterType<ZombieApocalypse> TYPE = new NaturalDisasterType<>(
            RecordCodecBuilder.mapCodec(instance -> instance
                    .group(UUIDUtil.CODEC.fieldOf("id")
                            .forGetter(NaturalDisaster::id), Codec.INT
                            .fieldOf("ticks_existed")
                            .forGetter(n -> n.ticksExisted))
                    .apply(instance, ZombieApocalypse::new)),
            StreamCodec.composite(UUIDUtil.STREAM_CODEC, NaturalDisaster::id, ByteBufCodecs.VAR_INT, d -> d.ticksExisted, ZombieApocalypse::new),
            ZombieApocalypse::spawn,
            ZombieApocalypse::spawn);

    private final UUID id;
    private int ticksExisted;

    /**
     * The target player and position play no part, since zombies spawn around every player.
     */
    private static ZombieApocalypse spawn(ServerLevel level, List<ServerPlayer> players) {
        return new ZombieApocalypse();
    }

    private static ZombieApocalypse spawn(ServerLevel level, BlockPos pos) {
        return new ZombieApocalypse();
    }

    public ZombieApocalypse() {
        this.id = UUID.randomUUID();
    }

    public ZombieApocalypse(UUID id, int ticksExisted) {
        this.id = id;
        this.ticksExisted = ticksExisted;
    }

    public ZombieApocalypse(FriendlyByteBuf buf) {
        // Reads the id first and then a plain int as the tick count.
        this(buf.readUUID(), buf.readInt());
    }

    @Override
    public boolean serverTick(ServerLevel level) {
        var chance = level.getGameRules().get(NaturalDisasters.ZOMBIE_APOCALYPSE_INTENSITY);
        for (ServerPlayer player : level.players()) {
            // An intensity of 5 gives 5 in 20, a 25% chance per player per tick; 20 or more spawns
            // on every tick, and 0 or less never does.
            if (level.getRandom().nextInt(20) < chance) {
                var x = player.getBlockX() + level.getRandom().nextIntBetweenInclusive(-50, 50);
                var z = player.getBlockZ() + level.getRandom().nextIntBetweenInclusive(-50, 50);

                // Starts ten blocks above the player so getY can scan down in ceiling dimensions.
                var pos = new BlockPos.MutableBlockPos(x, player.getY() + 10, z);
                pos.setY(this.getY(level, pos));

                NaturalDisasters.APOCALYPSE_ZOMBIE.spawn(level, pos, EntitySpawnReason.EVENT);
            }
        }

        // Post-increment means a duration of 100 ends the event on the 102nd tick.
        return this.ticksExisted++ > level.getGameRules().get(NaturalDisasters.ZOMBIE_APOCALYPSE_DURATION);
    }

    /**
     * In dimensions with a ceiling the heightmap would find the roof. So this scans down from ten
     * above the player, past any opaque blocks it starts in, to the first opaque block and returns
     * the space above it, or the minimum height if there is none.
     */
    private int getY(ServerLevel level, BlockPos.MutableBlockPos pos) {
        if (level.dimensionType().hasCeiling()) {
            while (pos.getY() > level.getMinY() && Heightmap.Types.MOTION_BLOCKING_NO_LEAVES.isOpaque().test(level.getBlockState(pos))) {
                pos.move(0, -1, 0);
            }
            while (pos.getY() > level.getMinY()) {
                if (Heightmap.Types.MOTION_BLOCKING_NO_LEAVES.isOpaque().test(level.getBlockState(pos))) {
                    pos.move(0, 1, 0);
                    return pos.getY();
                }
                pos.move(0, -1, 0);
            }

            return pos.getY();
        } else {
            return level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos.getX(), pos.getZ());
        }
    }

    @Override
    public void clientSyncTick() {
        // Adds one per call, matching the server's increment in serverTick.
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
