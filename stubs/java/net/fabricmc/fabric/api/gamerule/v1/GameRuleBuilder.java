// Stand-in for Fabric API's GameRuleBuilder: builds a boolean, int or double game rule and registers it.
package net.fabricmc.fabric.api.gamerule.v1;

import com.mojang.brigadier.arguments.*;
import com.mojang.serialization.*;
import net.fabricmc.fabric.impl.gamerule.rpc.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.gamerules.*;

public final class GameRuleBuilder<T> {
	private final FabricGameRuleType type;
	private final Codec<T> codec;
	private final T defaultValue;
	private T min, max;
	private GameRuleCategory category = GameRuleCategory.MISC;

	private GameRuleBuilder(FabricGameRuleType type, Codec<T> codec, T defaultValue) {
		this.type = type;
		this.codec = codec;
		this.defaultValue = defaultValue;
	}

	public static GameRuleBuilder<Boolean> forBoolean(boolean defaultValue) { return new GameRuleBuilder<>(FabricGameRuleType.BOOLEAN, Codec.BOOL, defaultValue); }
	public static GameRuleBuilder<Integer> forInteger(int defaultValue) { return new GameRuleBuilder<>(FabricGameRuleType.INT, Codec.INT, defaultValue); }
	public static GameRuleBuilder<Double> forDouble(double defaultValue) { return new GameRuleBuilder<>(FabricGameRuleType.DOUBLE, Codec.DOUBLE, defaultValue); }

	public GameRuleBuilder<T> range(T min, T max) {
		this.min = min;
		this.max = max;
		return this;
	}

	public GameRuleBuilder<T> category(GameRuleCategory category) {
		this.category = category;
		return this;
	}

	@SuppressWarnings("unchecked")
	public GameRule<T> buildAndRegister(Identifier id) {
		ArgumentType<?> argument = switch (type) {
			case BOOLEAN -> BoolArgumentType.bool();
			case INT -> IntegerArgumentType.integer(min == null ? Integer.MIN_VALUE : (Integer) min, max == null ? Integer.MAX_VALUE : (Integer) max);
			case DOUBLE -> DoubleArgumentType.doubleArg(min == null ? -Double.MAX_VALUE : (Double) min, max == null ? Double.MAX_VALUE : (Double) max);
		};
		return Registry.register(BuiltInRegistries.GAME_RULE, id, new GameRule<>(id, category, type, (ArgumentType<T>) argument, codec, defaultValue));
	}
}
