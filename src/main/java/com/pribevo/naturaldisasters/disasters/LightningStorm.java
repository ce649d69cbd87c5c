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
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.attribute.EnvironmentAttributeMap;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.attribute.modifier.ColorModifier;
import net.minecraft.world.attribute.modifier.FloatModifier;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * A storm over the whole level: lightning strikes around every player for the duration rule's
 * ticks, while the sky, fog and clouds darken towards SUPER_THUNDER by fadeAmount.
 */
public class LightningStorm implements NaturalDisaster, SimpleClientTicker {
    public static final NaturalDisasterType<LightningStorm> TYPE = new NaturalDisasterType<>(RecordCodecBuilder.mapCodec(instance -> instance.group(
        UUIDUtil.CODEC.fieldOf("id").forGetter(NaturalDisaster::id),
        Codec.INT.fieldOf("duration").forGetter(s -> s.duration),
        Codec.INT.fieldOf("ticks_existed").forGetter(s -> s.ticksExisted)
    ).apply(instance, LightningStorm::new)),
        StreamCodec.composite(
            UUIDUtil.STREAM_CODEC, LightningStorm::id,
            ByteBufCodecs.VAR_INT, s -> s.duration,
            ByteBufCodecs.VAR_INT, s -> s.ticksExisted,
            LightningStorm::new),
        LightningStorm::spawn,
        LightningStorm::spawn);

    /**
     * Darker than vanilla thunder: a near-black grey sky and clouds, dark blue-grey fog, and a
     * sixth of the sky light. EnvironmentAttributeSystemMixin blends each attribute towards its
     * modified value by fadeAmount.
     */
    public static final EnvironmentAttributeMap SUPER_THUNDER = EnvironmentAttributeMap.builder()
        .modify(EnvironmentAttributes.SKY_COLOR, ColorModifier.BLEND_TO_GRAY, new ColorModifier.BlendToGray(0.1f, 0.98f))
        .modify(EnvironmentAttributes.FOG_COLOR, ColorModifier.MULTIPLY_RGB, 0xFF1F2026)
        .modify(EnvironmentAttributes.CLOUD_COLOR, ColorModifier.BLEND_TO_GRAY, new ColorModifier.BlendToGray(0.05f, 0.98f))
        .modify(EnvironmentAttributes.SKY_LIGHT_FACTOR, FloatModifier.MULTIPLY, 0.15f)
        .build();

    /**
     * The storm takes this many ticks to build up and as many to clear, or half the duration each
     * for a storm shorter than twice this.
     */
    private static final int FADE_TICKS = 100;
    /**
     * Lightning strikes up to this many blocks from the player on each axis.
     */
    private static final int STRIKE_RANGE = 48;

    /**
     * Both spawn paths ignore their arguments, because the storm strikes around every player in
     * the level. The duration is fixed at spawn so both sides fade by the same length.
     */
    private static LightningStorm spawn(ServerLevel level, List<ServerPlayer> players) {
        return new LightningStorm(level.getGameRules().get(NaturalDisasters.LIGHTNING_STORM_DURATION));
    }

    private static LightningStorm spawn(ServerLevel level, BlockPos pos) {
        return new LightningStorm(level.getGameRules().get(NaturalDisasters.LIGHTNING_STORM_DURATION));
    }

    private final UUID id;
    private final int duration;
    private int ticksExisted;

    public LightningStorm(int duration) {
        this.id = UUID.randomUUID();
        this.duration = duration;
    }

    public LightningStorm(UUID id, int duration, int ticksExisted) {
        this.id = id;
        this.duration = duration;
        this.ticksExisted = ticksExisted;
    }

    @Override
    public boolean serverTick(ServerLevel level) {
        // Post-increment, so with a duration of 600 this returns true on the 602nd call.
        if (this.ticksExisted++ > this.duration) {
            return true;
        }

        // Each player has a one in inverse-intensity chance per tick of a strike nearby: the
        // default 3 gives one about every 3 ticks per player, and 1 strikes every tick.
        var inverseIntensity = level.getGameRules().get(NaturalDisasters.LIGHTNING_STORM_INVERSE_INTENSITY);
        for (ServerPlayer player : level.players()) {
            if (level.getRandom().nextInt(inverseIntensity) == 0) {
                var x = player.getBlockX() + level.getRandom().nextIntBetweenInclusive(-STRIKE_RANGE, STRIKE_RANGE);
                var z = player.getBlockZ() + level.getRandom().nextIntBetweenInclusive(-STRIKE_RANGE, STRIKE_RANGE);
                int y;
                // Under a ceiling the heightmap gives the roof, so the bolt strikes at the
                // player's height instead.
                if (level.dimensionType().hasCeiling()) {
                    y = player.getBlockY();
                } else {
                    y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
                }
                EntityType.LIGHTNING_BOLT.spawn(level, new BlockPos(x, y, z), EntitySpawnReason.EVENT);
            }
        }
        return false;
    }

    /**
     * 0 at the start, rising linearly to 1 over the fade, 1 through the middle of the storm, and
     * falling back to 0 at the end. With a duration of 600, tick 50 gives 0.5 and tick 550 gives
     * 0.5 again.
     */
    public double fadeAmount() {
        double fadeTicks = Math.min(FADE_TICKS, this.duration / 2.0);
        return Math.clamp(Math.min(this.ticksExisted, this.duration - this.ticksExisted) / fadeTicks, 0.0, 1.0);
    }

    @Override
    public void clientSyncTick() {
        // One per server tick, so the client fades in step with the server.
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
