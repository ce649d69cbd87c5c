// Stand-in for Minecraft's ResourceManager: only names a reload's source here.
package net.minecraft.server.packs.resources;

public interface ResourceManager {
	ResourceManager EMPTY = new ResourceManager() {};
}
