// Stand-in for Minecraft's GameRules: one level's rule values over the registered rules; setting with a server fires the change callbacks.
package net.minecraft.world.level.gamerules;

import java.util.stream.*;
import net.fabricmc.fabric.api.gamerule.v1.*;
import net.minecraft.core.registries.*;
import net.minecraft.server.*;
import net.minecraft.world.flag.*;
import org.jspecify.annotations.*;

public class GameRules {
	private final GameRuleMap values;

	public GameRules(FeatureFlagSet enabledFeatures) { this(enabledFeatures, GameRuleMap.of()); }
	public GameRules(FeatureFlagSet enabledFeatures, GameRuleMap values) { this.values = values; }

	public Stream<GameRule<?>> availableRules() { return BuiltInRegistries.GAME_RULE.stream(); }
	public <T> T get(GameRule<T> rule) { return values.has(rule) ? values.get(rule) : rule.defaultValue(); }
	public GameRuleMap asMap() { return values; }

	public <T> void set(GameRule<T> rule, T value, @Nullable MinecraftServer server) {
		values.set(rule, value);
		if (server != null) GameRuleEvents.changeCallback(rule).invoker().onChange(value, server);
	}
}
