// Stand-in for Minecraft's CloudRenderer: the cloud cell texture (generated here: there are no images).
package net.minecraft.client.renderer;

import java.util.*;
import net.minecraft.server.packs.resources.*;
import net.minecraft.util.*;
import net.minecraft.util.profiling.*;

/**
 * Generates a fixed 32 by 32 grid from seed 42, with about 30% of cells opaque and neighbours
 * wrapping at the edges, instead of reading Minecraft's cloud texture; nothing is drawn.
 */
public class CloudRenderer {
	private TextureData texture;
	public int loadedCells, rebuilds;
	public Optional<TextureData> prepare(ResourceManager manager, ProfilerFiller profiler) {
		int n = 32;
		RandomSource random = RandomSource.create(42);
		int[] c = new int[n * n];
		for (int i = 0; i < c.length; i++) c[i] = random.nextFloat() < 0.3F ? -1 : 0;
		long[] cells = new long[n * n];
		for (int y = 0; y < n; y++) for (int x = 0; x < n; x++) if (!isCellEmpty(c[x + y * n])) cells[x + y * n] = packCellData(c[x + y * n],
				isCellEmpty(c[x + Math.floorMod(y - 1, n) * n]), isCellEmpty(c[(x + 1) % n + y * n]), isCellEmpty(c[x + (y + 1) % n * n]), isCellEmpty(c[Math.floorMod(x - 1, n) + y * n]));
		return Optional.of(new TextureData(cells, n, n));
	}
	public void apply(Optional<TextureData> preparations, ResourceManager manager, ProfilerFiller profiler) {
		texture = preparations.orElse(null);
		loadedCells = filledCells();
	}
	public void markForRebuild() { rebuilds++; }
	public int filledCells() { return texture == null ? 0 : (int) Arrays.stream(texture.cells()).filter(c -> c != 0).count(); }
	private static boolean isCellEmpty(int color) { return color >>> 24 < 10; }
	private static long packCellData(int color, boolean north, boolean east, boolean south, boolean west) {
		return (long) color << 4 | (north ? 8 : 0) | (east ? 4 : 0) | (south ? 2 : 0) | (west ? 1 : 0);
	}
	public record TextureData(long[] cells, int width, int height) {}
}
