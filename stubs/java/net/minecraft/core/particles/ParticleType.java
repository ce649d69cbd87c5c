// Stand-in for Minecraft's ParticleType: a kind of particle with the codecs of its options.
package net.minecraft.core.particles;

import com.mojang.serialization.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;

public abstract class ParticleType<T extends ParticleOptions> {
	private final boolean overrideLimiter;

	protected ParticleType(boolean overrideLimiter) { this.overrideLimiter = overrideLimiter; }

	public boolean getOverrideLimiter() { return overrideLimiter; }

	public abstract MapCodec<T> codec();

	public abstract StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec();

	@Override
	public String toString() { return String.valueOf(BuiltInRegistries.PARTICLE_TYPE.getKey(this)); }
}
