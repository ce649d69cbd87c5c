/*
 * Defines a data component that names a natural disaster type. It is saved by registry name and
 * synced by registry id, so the disaster type must be registered on both sides.
 */
package com.pribevo.naturaldisasters.tools;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pribevo.naturaldisasters.NaturalDisasterType;
import com.pribevo.naturaldisasters.NaturalDisasters;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record NaturalDisasterTrigger(
        Holder<NaturalDisasterType<?>> type
) {
    /**
     * Stores the holder by its registry name under "disaster", and decoding fails if the name is
     * not registered.
     */
    private static final Codec<NaturalDisasterTrigger> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            NaturalDisasters.NATURAL_DISASTER_TYPES.holderByNameCodec().fieldOf("disaster").forGetter(NaturalDisasterTrigger::type)
    ).apply(instance, NaturalDisasterTrigger::new));
    /**
     * Sends the holder as a registry id. This needs a RegistryFriendlyByteBuf so the registry can
     * be looked up on decode.
     */
    private static final StreamCodec<RegistryFriendlyByteBuf, NaturalDisasterTrigger> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.holderRegistry(NaturalDisasters.NATURAL_DISASTER_TYPE_REGISTRY_KEY), NaturalDisasterTrigger::type,
            NaturalDisasterTrigger::new
    );
    /**
     * The component is both saved with its holder and sent to clients.
     */
    public static final DataComponentType<NaturalDisasterTrigger> TYPE = DataComponentType.<NaturalDisasterTrigger>builder()
            .persistent(CODEC)
            .networkSynchronized(STREAM_CODEC)
            .build();
}
