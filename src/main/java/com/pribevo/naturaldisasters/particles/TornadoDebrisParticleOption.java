/*
 * Describes a debris particle by the UUID of its tornado and the block state it shows, with a map
 * codec and a stream codec.
 */
package com.pribevo.naturaldisasters.particles;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pribevo.naturaldisasters.NaturalDisasters;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public record TornadoDebrisParticleOption(
        UUID tornadoId,
        BlockState state
) implements ParticleOptions {
    /**
     * BlockState.CODEC encodes the block together with its property values, so the full state
     * survives a round trip.
     */
    public static final MapCodec<TornadoDebrisParticleOption> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            UUIDUtil.CODEC.fieldOf("tornado_id").forGetter(TornadoDebrisParticleOption::tornadoId),
            BlockState.CODEC.fieldOf("blockstate").forGetter(TornadoDebrisParticleOption::state)
    ).apply(instance, TornadoDebrisParticleOption::new));
    /**
     * On the network the state is sent as its VarInt id in Block.BLOCK_STATE_REGISTRY. Both
     * conversions throw on an unknown id or an unregistered state, so both sides need matching
     * state registries.
     */
    public static final StreamCodec<FriendlyByteBuf, TornadoDebrisParticleOption> STREAM_CODEC = StreamCodec.composite(
            UUIDUtil.STREAM_CODEC, TornadoDebrisParticleOption::tornadoId,
            ByteBufCodecs.VAR_INT.map(Block.BLOCK_STATE_REGISTRY::byIdOrThrow, Block.BLOCK_STATE_REGISTRY::getIdOrThrow), TornadoDebrisParticleOption::state,
            TornadoDebrisParticleOption::new
    );

    @Override
    public ParticleType<?> getType() {
        return NaturalDisasters.TORNADO_DEBRIS_PARTICLE;
    }
}
