/*
 * Holds the parameters of a nuke smoke particle: scale, temperature and an optional maximum
 * height. A map codec and a stream codec are provided, and a two-argument constructor supplies an
 * empty height.
 */
package com.pribevo.naturaldisasters.particles;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pribevo.naturaldisasters.NaturalDisasters;

import java.util.Optional;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record NukeSmokeParticleOption(
        float scale,
        int temp,
        Optional<Double> maxHeight
) implements ParticleOptions {
    /**
     * The temperature is stored under the key "temperature" and the height under "height", which
     * differ from the component names; a missing height decodes to an empty Optional instead of
     * failing.
     */
    public static final MapCodec<NukeSmokeParticleOption> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.FLOAT.fieldOf("scale").forGetter(NukeSmokeParticleOption::scale),
            Codec.INT.fieldOf("temperature").forGetter(NukeSmokeParticleOption::temp),
            Codec.DOUBLE.optionalFieldOf("height").forGetter(NukeSmokeParticleOption::maxHeight)
    ).apply(instance, NukeSmokeParticleOption::new));
    /**
     * The optional height goes over the network as a presence flag, followed by the double only
     * when the value is present.
     */
    public static final StreamCodec<FriendlyByteBuf, NukeSmokeParticleOption> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.FLOAT, NukeSmokeParticleOption::scale,
            ByteBufCodecs.VAR_INT, NukeSmokeParticleOption::temp,
            ByteBufCodecs.DOUBLE.apply(ByteBufCodecs::optional), NukeSmokeParticleOption::maxHeight,
            NukeSmokeParticleOption::new
    );

    /**
     * Shortcut for smoke with no height limit; it delegates with Optional.empty().
     */
    public NukeSmokeParticleOption(
            float scale,
            int temp
    ) {
        this(scale, temp, Optional.empty());
    }

    @Override
    public ParticleType<?> getType() {
        return NaturalDisasters.NUKE_SMOKE_PARTICLE;
    }
}
