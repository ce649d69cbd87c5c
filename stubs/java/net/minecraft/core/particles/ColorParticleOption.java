// Stand-in for Minecraft's ColorParticleOption: a particle tinted by an ARGB colour.
package net.minecraft.core.particles;

import com.mojang.serialization.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;

public record ColorParticleOption(ParticleType<ColorParticleOption> getType, int color) implements ParticleOptions {
	public static MapCodec<ColorParticleOption> codec(ParticleType<ColorParticleOption> type) { return Codec.INT.xmap(c -> create(type, c), ColorParticleOption::color).fieldOf("color"); }

	public static StreamCodec<? super RegistryFriendlyByteBuf, ColorParticleOption> streamCodec(ParticleType<ColorParticleOption> type) { return ByteBufCodecs.INT.map(c -> create(type, c), ColorParticleOption::color); }

	public static ColorParticleOption create(ParticleType<ColorParticleOption> type, int argb) { return new ColorParticleOption(type, argb); }
}
