/*
 * Holds the parameters of a meteor flame particle: a float scale, an integer temperature and a
 * double partialTickVisibleAt. A map codec handles data-driven and command use, and a stream codec
 * handles network transfer, both built from the same three components.
 */
package com.pribevo.naturaldisasters.particles;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pribevo.naturaldisasters.NaturalDisasters;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record MeteorFlameParticleOption(
        float scale,
        int temperature,
        double partialTickVisibleAt
) implements ParticleOptions {
    /**
     * Every field is required, so decoding fails if any key is missing, and the snake_case keys
     * are what callers must write.
     */
    public static final MapCodec<MeteorFlameParticleOption> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.FLOAT.fieldOf("scale").forGetter(MeteorFlameParticleOption::scale),
            Codec.INT.fieldOf("temperature").forGetter(MeteorFlameParticleOption::temperature),
            Codec.DOUBLE.fieldOf("partial_tick_visible_at").forGetter(MeteorFlameParticleOption::partialTickVisibleAt)
    ).apply(instance, MeteorFlameParticleOption::new));
    /**
     * Temperature is sent as a VarInt and fields are read in the listed order, which must match
     * the constructor; cast() retypes the ByteBuf-based composite as a FriendlyByteBuf codec.
     */
    public static final StreamCodec<FriendlyByteBuf, MeteorFlameParticleOption> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.FLOAT, MeteorFlameParticleOption::scale,
            ByteBufCodecs.VAR_INT, MeteorFlameParticleOption::temperature,
            ByteBufCodecs.DOUBLE, MeteorFlameParticleOption::partialTickVisibleAt,
            MeteorFlameParticleOption::new
    ).cast();

    @Override
    public ParticleType<?> getType() {
        return NaturalDisasters.METEOR_FLAME_PARTICLE;
    }
}
