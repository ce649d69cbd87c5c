// Stand-in for Minecraft's BlockParticleOption: a particle showing a block state.
package net.minecraft.core.particles;

import com.mojang.serialization.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;
import net.minecraft.world.level.block.state.*;

public record BlockParticleOption(ParticleType<BlockParticleOption> getType, BlockState getState) implements ParticleOptions {
	public static MapCodec<BlockParticleOption> codec(ParticleType<BlockParticleOption> type) {
		return BlockState.CODEC.xmap(s -> new BlockParticleOption(type, s), BlockParticleOption::getState).fieldOf("block_state");
	}

	public static StreamCodec<? super RegistryFriendlyByteBuf, BlockParticleOption> streamCodec(ParticleType<BlockParticleOption> type) {
		// Sends the block state as JSON text, not as the numeric state id the game writes.
		return ByteBufCodecs.fromCodec(BlockState.CODEC).map(s -> new BlockParticleOption(type, s), BlockParticleOption::getState);
	}
}
