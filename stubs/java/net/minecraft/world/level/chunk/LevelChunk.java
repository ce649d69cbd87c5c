// Stand-in for Minecraft's LevelChunk: a 16x16 column view over block storage shared by the server and client level.
package net.minecraft.world.level.chunk;
import net.minecraft.core.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.dimension.*;
public class LevelChunk {
	private final DimensionType type;
	private final int x, z;
	private final short[][] sections;
	private int top;
	public LevelChunk(DimensionType type, int x, int z) {
		this.type = type; this.x = x; this.z = z;
		this.sections = new short[type.height() >> 4][];
		this.top = type == DimensionType.NETHER ? 127 : type == DimensionType.END ? 63 : 70;
	}
	public int getX() { return x; }
	public int getZ() { return z; }
	public int getHighestY() { return top; }
	public BlockState getBlockState(BlockPos pos) { return getBlockState(pos.getX(), pos.getY(), pos.getZ()); }
	public BlockState getBlockState(int bx, int by, int bz) {
		int i = (by - type.minY()) >> 4;
		if (by < type.minY() || i >= sections.length) return Blocks.AIR.defaultBlockState();
		short[] s = sections[i];
		// Sections that were never written are rebuilt by generate on every read, unlike
		// Minecraft, whose chunks keep their generated blocks.
		return s == null ? generate(type, bx, by, bz) : Block.BLOCK_STATE_REGISTRY.byId(s[index(bx, by, bz)]);
	}
	public BlockState setBlockState(BlockPos pos, BlockState state, int flags) {
		int bx = pos.getX(), by = pos.getY(), bz = pos.getZ();
		int i = (by - type.minY()) >> 4;
		if (by < type.minY() || i >= sections.length) return null;
		short[] s = sections[i];
		if (s == null) {
			s = new short[4096];
			int y0 = type.minY() + (i << 4);
			for (int j = 0; j < 4096; j++) s[j] = (short) Block.BLOCK_STATE_REGISTRY.getId(generate(type, x << 4 | j & 15, y0 + (j >> 8), z << 4 | j >> 4 & 15));
			sections[i] = s;
		}
		int idx = index(bx, by, bz);
		BlockState old = Block.BLOCK_STATE_REGISTRY.byId(s[idx]);
		if (old == state) return null;
		s[idx] = (short) Block.BLOCK_STATE_REGISTRY.getId(state);
		if (!state.isAir() && by > top) top = by;
		return old;
	}
	private static int index(int bx, int by, int bz) { return (by & 15) << 8 | (bz & 15) << 4 | (bx & 15); }
	/**
	 * Gives fixed flat terrain for each dimension, unlike Minecraft's seeded world generation.
	 */
	public static BlockState generate(DimensionType type, int x, int y, int z) {
		Block b;
		if (type == DimensionType.NETHER) {
			b = y == 0 || y == 127 ? Blocks.BEDROCK : y < 64 || y > 122 && y < 127 ? Blocks.NETHERRACK : Blocks.AIR;
		} else if (type == DimensionType.END) {
			b = y >= 48 && y <= 63 ? Blocks.END_STONE : Blocks.AIR;
		} else {
			b = overworld(x, y, z);
		}
		return b.defaultBlockState();
	}
	private static Block overworld(int x, int y, int z) {
		if (y == -64) return Blocks.BEDROCK;
		if (x >= 16 && x < 48 && z >= -16 && z < 16) return y < 52 ? Blocks.STONE : y < 55 ? Blocks.SAND : y < 63 ? Blocks.WATER : Blocks.AIR;
		if (x >= 14 && x < 50 && z >= -18 && z < 18) return y < 61 ? Blocks.STONE : y < 64 ? Blocks.SAND : Blocks.AIR;
		if (y < 60) return Blocks.STONE;
		if (y < 63) return Blocks.DIRT;
		if (y == 63) return Blocks.GRASS_BLOCK;
		if (y > 70) return Blocks.AIR;
		int dx = Math.floorMod(x + 4, 24) - 12, dz = Math.floorMod(z + 4, 24) - 12;
		int cx = x - dx, cz = z - dz;
		if (!(cx >= 12 && cx < 52 && cz >= -20 && cz < 20)) {
			int ax = Math.abs(dx), az = Math.abs(dz);
			if (ax == 0 && az == 0 && y <= 68) return Blocks.OAK_LOG;
			if (y >= 67 && ax <= 2 && az <= 2 && (y <= 68 || ax <= 1 && az <= 1)) return Blocks.OAK_LEAVES;
		}
		if (y != 64) return Blocks.AIR;
		int h = x * 0x27d4eb2d ^ z * 0x165667b1;
		h = (h ^ h >>> 15) * 0x85ebca6b;
		h = (h ^ h >>> 13) & 0x7fffffff;
		return h % 6 == 0 ? Blocks.SHORT_GRASS : h % 60 == 1 ? Blocks.POPPY : h % 60 == 7 ? Blocks.DANDELION : Blocks.AIR;
	}
}
