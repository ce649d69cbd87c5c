// Stand-in for Minecraft's EntitySpawnReason: why an entity was created.
package net.minecraft.world.entity;

public enum EntitySpawnReason {
	NATURAL, SPAWNER, COMMAND, EVENT, TRIGGERED, LOAD
}
