/*
 * Describes one kind of disaster: a codec for saving it, a stream codec for sending it, and two
 * factories that create it either for a level and its players or at a given position.
 */
package com.pribevo.naturaldisasters;

import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public record NaturalDisasterType<T extends NaturalDisaster>(
        MapCodec<T> codec,
        StreamCodec<RegistryFriendlyByteBuf, T> streamCodec,
        BiFunction<ServerLevel, List<ServerPlayer>, T> spawnFunc,
        BiFunction<ServerLevel, BlockPos, T> positionalSpawnFunc
) {
}
