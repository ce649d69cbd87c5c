// Stand-in for Minecraft's Permission: a permission checked against an operator level.
package net.minecraft.server.permissions;

public record Permission(int level) {
}
