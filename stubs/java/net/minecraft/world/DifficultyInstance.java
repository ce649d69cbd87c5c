// Stand-in for Minecraft's DifficultyInstance: the local difficulty used when a mob spawns.
package net.minecraft.world;

public record DifficultyInstance(float effectiveDifficulty) {
}
