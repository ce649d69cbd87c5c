// Stand-in for Minecraft's RandomSource: seeded randomness; unseeded ones take seeds from a deterministic sequence.
package net.minecraft.util;

import java.util.*;
import java.util.concurrent.atomic.*;

public class RandomSource {
	private static final AtomicLong SEEDS = new AtomicLong(Long.getLong("standin.seed", 0L));
	private final Random random;

	protected RandomSource(long seed) { this.random = new Random(seed); }
	/**
	 * Minecraft seeds this from the clock, so runs differ; here seeds follow a counter started
	 * from the standin.seed property, repeating across runs.
	 */
	public static RandomSource create() { return new RandomSource(SEEDS.getAndIncrement() * 0x9E3779B97F4A7C15L + 0x632BE59BD9B4E019L); }
	public static RandomSource create(long seed) { return new RandomSource(seed); }
	public RandomSource fork() { return new RandomSource(nextLong()); }
	public void setSeed(long seed) { random.setSeed(seed); }
	public int nextInt() { return random.nextInt(); }
	public int nextInt(int bound) { return random.nextInt(bound); }
	public int nextIntBetweenInclusive(int min, int max) { return min + nextInt(max - min + 1); }
	public long nextLong() { return random.nextLong(); }
	public boolean nextBoolean() { return random.nextBoolean(); }
	public float nextFloat() { return random.nextFloat(); }
	public double nextDouble() { return random.nextDouble(); }
	public double nextGaussian() { return random.nextGaussian(); }
	public double triangle(double mode, double deviation) { return mode + deviation * (nextDouble() - nextDouble()); }
}
