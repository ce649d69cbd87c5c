// Stand-in for Fabric API's FabricParticleTypes: makes simple and parameterised particle types.
package net.fabricmc.fabric.api.particle.v1;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.particles.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public final class FabricParticleTypes {
    public static SimpleParticleType simple() { return new SimpleParticleType(false); }

    public static <T extends ParticleOptions> ParticleType<T> complex(MapCodec<T> codec, StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
        return new ParticleType<>(false) {
            public MapCodec<T> codec() { return codec; }
            public StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec() { return streamCodec; }
        };
    }
}
