// Stand-in for Fabric API's ParticleProviderRegistry: providers by particle type.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.*;
import net.minecraft.client.particle.*;
import net.minecraft.core.particles.*;

public final class ParticleProviderRegistry {
	private static final ParticleProviderRegistry INSTANCE = new ParticleProviderRegistry();
	public final Map<ParticleType<?>, Object> providers = new HashMap<>();
	public static ParticleProviderRegistry getInstance() { return INSTANCE; }
	public <T extends ParticleOptions> void register(ParticleType<T> type, ParticleProvider<T> provider) { providers.put(type, provider); }
	public <T extends ParticleOptions> void register(ParticleType<T> type, PendingParticleProvider<T> pending) { providers.put(type, pending); }
	public interface PendingParticleProvider<T extends ParticleOptions> {
		ParticleProvider<T> create(SpriteSet sprites);
	}
}
