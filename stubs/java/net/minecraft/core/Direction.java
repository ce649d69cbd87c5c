// Stand-in for Minecraft's Direction: the six block faces, with 2D data values.
package net.minecraft.core;

import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.world.phys.*;

public enum Direction {
	DOWN(-1, 0, -1, 0), UP(-1, 0, 1, 0), NORTH(2, 0, 0, -1), SOUTH(0, 0, 0, 1), WEST(1, -1, 0, 0), EAST(3, 1, 0, 0);

	/**
	 * An unknown name throws here, where Minecraft's codec gives a decoding error instead.
	 */
	public static final Codec<Direction> CODEC = Codec.STRING.xmap(Direction::byName, Direction::getName);
	private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};
	private final int data2d;
	private final Vec3i normal;

	Direction(int data2d, int x, int y, int z) { this.data2d = data2d; this.normal = new Vec3i(x, y, z); }

	private static Direction byName(String name) {
		for (Direction d : values()) if (d.getName().equals(name)) return d;
		throw new IllegalArgumentException("Unknown direction: " + name);
	}

	public static Direction from2DDataValue(int value) { return BY_2D[Math.abs(value % 4)]; }
	public int get2DDataValue() { return data2d; }
	public float toYRot() { return (data2d & 3) * 90; }
	public Vec3 getUnitVec3() { return new Vec3(normal.getX(), normal.getY(), normal.getZ()); }
	public int getStepX() { return normal.getX(); }
	public int getStepY() { return normal.getY(); }
	public int getStepZ() { return normal.getZ(); }
	public String getName() { return name().toLowerCase(Locale.ROOT); }
	public enum Axis { X, Y, Z }
}
