// Stand-in for Minecraft's PermissionSet: what a command source may do (an operator level here).
package net.minecraft.server.permissions;

public interface PermissionSet {
	PermissionSet ALL_PERMISSIONS = p -> true;

	boolean hasPermission(Permission permission);

	static PermissionSet ofLevel(int level) { return p -> p.level() <= level; }
}
