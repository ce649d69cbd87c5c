// Stand-in for Minecraft's GameRuleType: the value kind a game rule edits.
package net.minecraft.world.level.gamerules;

public enum GameRuleType {
	BOOL,
	INT
}
