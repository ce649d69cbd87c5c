/*
 * Carries the four float parameters of a tornado particle: scale, radius, movementOffset and
 * speed. It pairs a map codec using snake_case keys with a stream codec that writes the same four
 * floats in the same order.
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

public record TornadoParticleOption(
        float scale,
        float radius,
        float movementOffset,
        float speed
) implements ParticleOptions {
    /**
     * All four keys are required, and movementOffset is stored under "movement_offset".
     */
    public static final MapCodec<TornadoParticleOption> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.FLOAT.fieldOf("scale").forGetter(TornadoParticleOption::scale),
            Codec.FLOAT.fieldOf("radius").forGetter(TornadoParticleOption::radius),
            Codec.FLOAT.fieldOf("movement_offset").forGetter(TornadoParticleOption::movementOffset),
            Codec.FLOAT.fieldOf("speed").forGetter(TornadoParticleOption::speed)
    ).apply(instance, TornadoParticleOption::new));
    /**
     * The payload is four fixed-width floats, 16 bytes in total. Reordering these entries here
     * without also changing the constructor would swap the values silently.
     */
    public static final StreamCodec<FriendlyByteBuf, TornadoParticleOption> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.FLOAT, TornadoParticleOption::scale,
            ByteBufCodecs.FLOAT, TornadoParticleOption::radius,
            ByteBufCodecs.FLOAT, TornadoParticleOption::movementOffset,
            ByteBufCodecs.FLOAT, TornadoParticleOption::speed,
            TornadoParticleOption::new
    );

    @Override
    public ParticleType<?> getType() {
        return NaturalDisasters.TORNADO_PARTICLE;
    }
}
