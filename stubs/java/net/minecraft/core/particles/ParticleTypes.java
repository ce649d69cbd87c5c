// Stand-in for Minecraft's ParticleTypes: the vanilla particle types used, registered at class init.
package net.minecraft.core.particles;

import com.mojang.serialization.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;
import net.minecraft.resources.*;

/**
 * Registers only these five particle types; the game's others are absent here.
 */
public class ParticleTypes {
	public static final ParticleType<BlockParticleOption> BLOCK = register("block", BlockParticleOption::codec, BlockParticleOption::streamCodec);
	public static final SimpleParticleType BUBBLE = register("bubble", false);
	public static final SimpleParticleType EXPLOSION_EMITTER = register("explosion_emitter", true);
	public static final ParticleType<ColorParticleOption> FLASH = register("flash", ColorParticleOption::codec, ColorParticleOption::streamCodec);
	public static final SimpleParticleType SMOKE = register("smoke", false);

	private static SimpleParticleType register(String name, boolean overrideLimiter) {
		return Registry.register(BuiltInRegistries.PARTICLE_TYPE, Identifier.withDefaultNamespace(name), new SimpleParticleType(overrideLimiter));
	}

	private static <T extends ParticleOptions> ParticleType<T> register(String name, Function<ParticleType<T>, MapCodec<T>> codec, Function<ParticleType<T>, StreamCodec<? super RegistryFriendlyByteBuf, T>> streamCodec) {
		return Registry.register(BuiltInRegistries.PARTICLE_TYPE, Identifier.withDefaultNamespace(name), new ParticleType<T>(false) {
			@Override
			public MapCodec<T> codec() {
				// Builds a new codec on each call, where the game builds it once per type and
				// returns that same one.
				return codec.apply(this);
			}

			@Override
			public StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec() {
				return streamCodec.apply(this);
			}
		});
	}
}
