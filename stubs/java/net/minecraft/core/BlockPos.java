// Stand-in for Minecraft's BlockPos: an immutable block position, with MutableBlockPos for loops.
package net.minecraft.core;

import com.google.common.collect.*;
import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;
import net.minecraft.world.phys.*;
import net.minecraft.util.*;

public class BlockPos extends Vec3i {
	public static final Codec<BlockPos> CODEC = Codec.INT.listOf().xmap(l -> {
		// A list of any other length throws here, where Minecraft's BlockPos codec gives a
		// DataResult error instead.
		if (l.size() != 3) throw new IllegalArgumentException("Block position needs 3 ints: " + l);
		return new BlockPos(l.get(0), l.get(1), l.get(2));
	}, p -> List.of(p.getX(), p.getY(), p.getZ()));
	public static final StreamCodec<FriendlyByteBuf, BlockPos> STREAM_CODEC = StreamCodec.of(FriendlyByteBuf::writeBlockPos, FriendlyByteBuf::readBlockPos);
	public static final BlockPos ZERO = new BlockPos(0, 0, 0);

	public BlockPos(int x, int y, int z) { super(x, y, z); }
	public BlockPos(Vec3i v) { this(v.getX(), v.getY(), v.getZ()); }
	public static BlockPos containing(double x, double y, double z) { return new BlockPos(Mth.floor(x), Mth.floor(y), Mth.floor(z)); }
	public static BlockPos containing(Vec3 v) { return containing(v.x, v.y, v.z); }
	public static long asLong(int x, int y, int z) { return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | (long) y & 0xFFFL; }
	public long asLong() { return asLong(getX(), getY(), getZ()); }
	public static BlockPos of(long packed) { return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38)); }

	public BlockPos offset(int dx, int dy, int dz) {
		return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(getX() + dx, getY() + dy, getZ() + dz);
	}
	public BlockPos relative(Direction d) { return relative(d, 1); }
	public BlockPos relative(Direction d, int n) { return offset(d.getStepX() * n, d.getStepY() * n, d.getStepZ() * n); }
	public BlockPos above() { return relative(Direction.UP); }
	public BlockPos below() { return relative(Direction.DOWN); }
	public MutableBlockPos mutable() { return new MutableBlockPos(getX(), getY(), getZ()); }

	public static Iterable<BlockPos> randomBetweenClosed(RandomSource random, int limit, int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
		int dx = maxX - minX + 1, dy = maxY - minY + 1, dz = maxZ - minZ + 1;
		return () -> new AbstractIterator<>() {
			final MutableBlockPos next = new MutableBlockPos();
			int counter = limit;

			protected BlockPos computeNext() {
				if (counter-- <= 0) return endOfData();
				return next.set(minX + random.nextInt(dx), minY + random.nextInt(dy), minZ + random.nextInt(dz));
			}
		};
	}

	public static class MutableBlockPos extends BlockPos {
		public MutableBlockPos() { this(0, 0, 0); }
		public MutableBlockPos(int x, int y, int z) { super(x, y, z); }
		public MutableBlockPos(double x, double y, double z) { this(Mth.floor(x), Mth.floor(y), Mth.floor(z)); }

		public MutableBlockPos set(int x, int y, int z) {
			setX(x);
			setY(y);
			setZ(z);
			return this;
		}

		public MutableBlockPos set(double x, double y, double z) { return set(Mth.floor(x), Mth.floor(y), Mth.floor(z)); }
		public MutableBlockPos setX(int x) { super.setX(x); return this; }
		public MutableBlockPos setY(int y) { super.setY(y); return this; }
		public MutableBlockPos setZ(int z) { super.setZ(z); return this; }
		public MutableBlockPos move(Direction d) { return move(d, 1); }
		public MutableBlockPos move(Direction d, int n) { return move(d.getStepX() * n, d.getStepY() * n, d.getStepZ() * n); }
		public MutableBlockPos move(int dx, int dy, int dz) { return set(getX() + dx, getY() + dy, getZ() + dz); }
		public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(getX() + dx, getY() + dy, getZ() + dz); }
	}
}
