// Stand-in for Minecraft's ColumnPos: an x/z block column.
package net.minecraft.server.level;

public record ColumnPos(int x, int z) {
}
