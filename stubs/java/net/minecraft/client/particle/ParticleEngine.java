// Stand-in for Minecraft's ParticleEngine: makes, ticks and counts particles.
package net.minecraft.client.particle;

import com.google.gson.*;
import java.io.*;
import net.fabricmc.fabric.api.client.particle.v1.*;
import net.minecraft.client.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.util.*;
import java.util.*;
import net.minecraft.core.particles.*;

/**
 * Counts particles per type id for summaryLines, which reports each id created since its last call
 * with its live count, then clears the created counts.
 */
public class ParticleEngine {
	private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
	private final Map<Particle, String> particles = new LinkedHashMap<>();
	private final Map<String, Integer> created = new TreeMap<>();
	public ParticleEngine() {
		providers.put(ParticleTypes.BLOCK, new TerrainParticle.Provider());
		// These are bare Particles that ignore options and velocity, unlike Minecraft's own
		// classes for these types.
		for (var type : List.of(ParticleTypes.BUBBLE, ParticleTypes.EXPLOSION_EMITTER, ParticleTypes.FLASH))
			providers.put(type, (o, level, x, y, z, xd, yd, zd, r) -> new Particle(level, x, y, z) {});
	}
	public Particle createParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
		String id = BuiltInRegistries.PARTICLE_TYPE.getKey(options.getType()).toString();
		// Other types come from Fabric's provider registry on first use; a null result is not
		// stored, so that lookup repeats and no particle is made.
		var provider = (ParticleProvider<ParticleOptions>) providers.computeIfAbsent(options.getType(), type -> switch (ParticleProviderRegistry.getInstance().providers.get(type)) {
			case ParticleProviderRegistry.PendingParticleProvider<?> pending -> pending.create(new Sprites(Identifier.parse(id)));
			case ParticleProvider<?> ready -> ready;
			case null, default -> null;
		});
		var level = Minecraft.getInstance().level;
		Particle particle = provider == null ? null : provider.createParticle(options, level, x, y, z, xd, yd, zd, level.getRandom());
		if (particle != null) { particles.put(particle, id); created.merge(id, 1, Integer::sum); }
		return particle;
	}
	public void tick() {
		List.copyOf(particles.keySet()).forEach(Particle::tick);
		particles.keySet().removeIf(particle -> !particle.isAlive());
	}
	public List<String> summaryLines() {
		var alive = new TreeMap<String, Integer>();
		particles.values().forEach(id -> alive.merge(id, 1, Integer::sum));
		var lines = new ArrayList<String>();
		alive.keySet().forEach(id -> created.putIfAbsent(id, 0));
		created.forEach((id, n) -> lines.add("particles " + id + ": +" + n + ", alive " + alive.getOrDefault(id, 0)));
		created.clear();
		return lines;
	}
	private record Sprites(List<TextureAtlasSprite> list) implements SpriteSet {
		Sprites(Identifier type) {
			this(new ArrayList<>());
			var path = "assets/" + type.getNamespace() + "/particles/" + type.getPath() + ".json";
			for (JsonElement e : JsonParser.parseReader(new InputStreamReader(Objects.requireNonNull(ParticleEngine.class.getClassLoader().getResourceAsStream(path), path))).getAsJsonObject().getAsJsonArray("textures")) {
				list.add(new TextureAtlasSprite(Identifier.withDefaultNamespace("textures/atlas/particles.png"), Identifier.parse(e.getAsString())));
			}
		}
		public TextureAtlasSprite get(int age, int lifetime) { return list.get(age * (list.size() - 1) / lifetime); }
		public TextureAtlasSprite get(RandomSource random) { return list.get(random.nextInt(list.size())); }
		public TextureAtlasSprite first() { return list.getFirst(); }
	}
}
