// Stand-in for Fabric API's FabricParticleTypes: makes simple and parameterised particle types.
package net.fabricmc.fabric.api.particle.v1;

import com.mojang.serialization.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;
import net.minecraft.core.particles.*;

public final class FabricParticleTypes {
	public static SimpleParticleType simple() { return new SimpleParticleType(false); }

	public static <T extends ParticleOptions> ParticleType<T> complex(MapCodec<T> codec, StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
		return new ParticleType<>(false) {
			public MapCodec<T> codec() { return codec; }
			public StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec() { return streamCodec; }
		};
	}
}
