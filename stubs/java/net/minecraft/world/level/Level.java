// Stand-in for Minecraft's Level: blocks (lazy flat terrain, storage shared with the client), entities, time, explosions.
package net.minecraft.world.level;
import java.util.*;
import java.util.function.*;
import net.minecraft.core.particles.*;
import net.minecraft.util.*;
import net.minecraft.world.attribute.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.dimension.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.level.lighting.*;
import net.minecraft.world.level.material.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;
import org.ladysnake.cca.api.v3.component.*;
public abstract class Level implements ComponentProvider {
	public static final ResourceKey<Level> OVERWORLD = key("overworld"), NETHER = key("the_nether"), END = key("the_end");
	public final Map<String, Integer> changedBlocks = new TreeMap<>();
	protected final List<Entity> entities = new ArrayList<>();
	protected long gameTime;
	protected float rainLevel, thunderLevel;
	private final ResourceKey<Level> dimension;
	private final DimensionType type;
	private final boolean isClientSide;
	private final RandomSource random;
	private final Map<Long, LevelChunk> chunks;
	private LevelChunk lastChunk;
	private ComponentContainer components;
	private EnvironmentAttributeSystem attributes;
	private final Holder<Biome> biome = Holder.direct(new Biome(0xFF3F76E4));
	private final LevelLightEngine lightEngine = new LevelLightEngine(this);
	protected Level(ResourceKey<Level> dimension, boolean isClientSide, Level blockSource, long seed) {
		this.dimension = dimension;
		this.type = DimensionType.forLevel(dimension);
		this.isClientSide = isClientSide;
		this.random = RandomSource.create(seed ^ dimension.identifier().toString().hashCode() ^ (isClientSide ? 0x5DEECE66DL : 0));
		this.chunks = blockSource == null ? new HashMap<>() : blockSource.chunks;
	}
	private static ResourceKey<Level> key(String name) { return ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace(name)); }
	public ResourceKey<Level> dimension() { return dimension; }
	public DimensionType dimensionType() { return type; }
	public boolean isClientSide() { return isClientSide; }
	public RandomSource getRandom() { return random; }
	public long getGameTime() { return gameTime; }
	/**
	 * Both weather getters ignore partialTick; Minecraft interpolates from the previous tick's
	 * levels.
	 */
	public float getRainLevel(float partialTick) { return rainLevel; }
	public float getThunderLevel(float partialTick) { return thunderLevel * rainLevel; }
	public int getSeaLevel() { return type.seaLevel(); }
	public int getMinY() { return type.minY(); }
	public int getMaxY() { return getMinY() + getHeight() - 1; }
	public int getHeight() { return type.height(); }
	public int getLogicalHeight() { return type.logicalHeight(); }
	@Override
	public ComponentContainer getComponentContainer() { return components == null ? components = ComponentContainer.create(this) : components; }
	public EnvironmentAttributeSystem environmentAttributes() {
		if (attributes == null) {
			var builder = EnvironmentAttributeSystem.builder();
			EnvironmentAttributeSystem.addDefaultLayers(builder, this);
			attributes = builder.build();
		}
		return attributes;
	}
	/**
	 * Every position gives the same biome here, unlike Minecraft, which looks the biome up by
	 * position.
	 */
	public Holder<Biome> getBiome(BlockPos pos) { return biome; }
	public LevelLightEngine getLightEngine() { return lightEngine; }
	public LevelChunk getChunk(int x, int z) {
		LevelChunk c = lastChunk;
		if (c != null && c.getX() == x && c.getZ() == z) return c;
		return lastChunk = chunks.computeIfAbsent((long) x << 32 | (z & 0xFFFFFFFFL), k -> new LevelChunk(type, x, z));
	}
	public LevelChunk getChunkAt(BlockPos pos) { return getChunk(pos.getX() >> 4, pos.getZ() >> 4); }
	public BlockState getBlockState(BlockPos pos) { return getChunkAt(pos).getBlockState(pos); }
	public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }
	public boolean isEmptyBlock(BlockPos pos) { return getBlockState(pos).isAir(); }
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		BlockState old = getChunkAt(pos).setBlockState(pos, state, flags);
		if (old == null) return false;
		// Also tallies each block-type change in changedBlocks, keyed as old path -> new path,
		// which Minecraft's Level does not do.
		if (old.getBlock() != state.getBlock()) changedBlocks.merge(path(old) + " -> " + path(state), 1, Integer::sum);
		return true;
	}
	private static String path(BlockState state) { return BuiltInRegistries.BLOCK.getKey(state.getBlock()).getPath(); }
	public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, Block.UPDATE_ALL); }
	/**
	 * isMoving is ignored; Minecraft adds the moved-by-piston flag for it.
	 */
	public boolean removeBlock(BlockPos pos, boolean isMoving) { return setBlock(pos, getFluidState(pos).createLegacyBlock(), Block.UPDATE_ALL); }
	public int getHeight(Heightmap.Types type, int x, int z) {
		LevelChunk chunk = getChunk(x >> 4, z >> 4);
		for (int y = Math.min(chunk.getHighestY(), getMaxY()); y >= getMinY(); y--) {
			if (type.isOpaque().test(chunk.getBlockState(x, y, z))) return y + 1;
		}
		return getMinY();
	}
	public BlockHitResult clip(ClipContext ctx) {
		Vec3 a = ctx.getFrom(), b = ctx.getTo(), d = b.subtract(a);
		int[] p = {(int) Math.floor(a.x), (int) Math.floor(a.y), (int) Math.floor(a.z)};
		double[] from = {a.x, a.y, a.z}, dir = {d.x, d.y, d.z}, step = new double[3], next = new double[3];
		Direction[][] faces = {{Direction.WEST, Direction.EAST}, {Direction.DOWN, Direction.UP}, {Direction.NORTH, Direction.SOUTH}};
		int major = 0;
		for (int i = 0; i < 3; i++) {
			step[i] = dir[i] == 0 ? Double.MAX_VALUE : Math.abs(1 / dir[i]);
			next[i] = dir[i] == 0 ? Double.MAX_VALUE : (dir[i] > 0 ? p[i] + 1 - from[i] : from[i] - p[i]) * step[i];
			if (Math.abs(dir[i]) > Math.abs(dir[major])) major = i;
		}
		Direction face = null, back = faces[major][dir[major] > 0 ? 0 : 1];
		for (double t = 0; t <= 1; ) {
			BlockPos pos = new BlockPos(p[0], p[1], p[2]);
			if (ctx.stopsAt(getBlockState(pos))) return new BlockHitResult(a.add(d.scale(t)), face == null ? back : face, pos, face == null);
			int i = next[0] <= next[1] && next[0] <= next[2] ? 0 : next[1] <= next[2] ? 1 : 2;
			t = next[i];
			next[i] += step[i];
			p[i] += dir[i] > 0 ? 1 : -1;
			face = faces[i][dir[i] > 0 ? 0 : 1];
		}
		return BlockHitResult.miss(b, back, BlockPos.containing(b.x, b.y, b.z));
	}
	public void explode(Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
		if (isClientSide) return;
		int r = (int) Math.ceil(radius);
		List<BlockPos> cleared = new ArrayList<>();
		for (int bx = -r; bx <= r && interaction != ExplosionInteraction.NONE; bx++)
			for (int by = -r; by <= r; by++)
				for (int bz = -r; bz <= r; bz++) {
					BlockPos pos = BlockPos.containing(x + bx, y + by, z + bz);
					BlockState state = getBlockState(pos);
					double dist = Math.sqrt(bx * bx + by * by + bz * bz);
					// Each block cell is tested once with a randomised power instead of
					// Minecraft's rays, so a block is not shielded by the blocks in front of it.
					double power = radius * (0.7 + 0.6 * random.nextFloat()) - 0.75 * dist - (state.getBlock().getExplosionResistance() + 0.3) * 0.3;
					// Cleared blocks drop nothing here; Minecraft's explosion can drop their
					// items.
					if (dist <= radius && !state.isAir() && power > 0 && removeBlock(pos, false)) cleared.add(pos);
				}
		for (BlockPos pos : cleared) {
			if (fire && random.nextInt(3) == 0 && isEmptyBlock(pos) && getBlockState(pos.below()).blocksMotion()) {
				setBlockAndUpdate(pos, BaseFireBlock.getState(this, pos));
			}
		}
		double reach = radius * 2;
		Vec3 centre = new Vec3(x, y, z);
		for (Entity e : getEntities(source, new AABB(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach))) {
			Vec3 away = e.position().subtract(centre);
			double dist = away.length(), impact = 1 - dist / reach;
			if (impact <= 0) continue;
			// Walls give no cover here: Minecraft also scales impact by how much of the entity the
			// blast can see.
			e.hurt(e.damageSources().generic(), (float) ((impact * impact + impact) / 2 * 7 * reach + 1));
			if (dist > 1e-4) e.push(away.x * impact / dist, away.y * impact / dist, away.z * impact / dist);
		}
	}
	public List<Entity> getAllEntities() { return entities; }
	/**
	 * Just appends, so the same entity can be added twice; Minecraft's server level refuses an
	 * entity whose UUID is already present.
	 */
	public boolean addFreshEntity(Entity entity) { return entities.add(entity); }
	public List<Entity> getEntities(Entity except, AABB box) { return getEntities(except, box, e -> true); }
	public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> predicate) {
		return getEntitiesOfClass(Entity.class, box, e -> e != except && predicate.test(e));
	}
	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> true); }
	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> predicate) {
		List<T> out = new ArrayList<>();
		for (Entity e : entities) {
			if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box) && predicate.test(type.cast(e))) out.add(type.cast(e));
		}
		return out;
	}
	public List<? extends Player> players() {
		return entities.stream().filter(e -> e instanceof Player && !e.isRemoved()).map(Player.class::cast).toList();
	}
	/**
	 * These do nothing on either side here; in Minecraft the client level shows particles and
	 * plays sounds.
	 */
	public void addParticle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {}
	public void addParticle(ParticleOptions options, boolean overrideLimiter, boolean alwaysShow, double x, double y, double z, double dx, double dy, double dz) {}
	public void addAlwaysVisibleParticle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {}
	public void addAlwaysVisibleParticle(ParticleOptions options, boolean overrideLimiter, double x, double y, double z, double dx, double dy, double dz) {}
	public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {}
	public void playLocalSound(BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
		playLocalSound(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch, distanceDelay);
	}
	public void playSound(Entity except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
	public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT, TRIGGER }
}
