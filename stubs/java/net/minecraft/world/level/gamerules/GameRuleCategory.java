// Stand-in for Minecraft's GameRuleCategory: a named group of game rules.
package net.minecraft.world.level.gamerules;

import net.minecraft.network.chat.*;
import net.minecraft.resources.*;

public record GameRuleCategory(Identifier id) {
	public static final GameRuleCategory MISC = register(Identifier.withDefaultNamespace("misc"));

	public static GameRuleCategory register(Identifier id) { return new GameRuleCategory(id); }

	public MutableComponent label() { return Component.translatable(id.toLanguageKey("gamerule.category")); }
}
