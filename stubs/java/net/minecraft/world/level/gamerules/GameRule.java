// Stand-in for Minecraft's GameRule: a registered rule with its kind, command argument, value codec, category and default.
package net.minecraft.world.level.gamerules;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.exceptions.*;
import com.mojang.serialization.*;
import net.fabricmc.fabric.impl.gamerule.*;
import net.fabricmc.fabric.impl.gamerule.rpc.*;
import net.minecraft.resources.*;

public final class GameRule<T> implements RuleTypeExtensions {
	private final Identifier id;
	private final GameRuleCategory category;
	private final FabricGameRuleType type;
	private final ArgumentType<T> argument;
	private final Codec<T> valueCodec;
	private final T defaultValue;

	public GameRule(Identifier id, GameRuleCategory category, FabricGameRuleType type, ArgumentType<T> argument, Codec<T> valueCodec, T defaultValue) {
		this.id = id;
		this.category = category;
		this.type = type;
		this.argument = argument;
		this.valueCodec = valueCodec;
		this.defaultValue = defaultValue;
	}

	public String id() { return id.toString(); }
	public GameRuleCategory category() { return category; }
	public String getDescriptionId() { return id.toLanguageKey("gamerule"); }
	public ArgumentType<T> argument() { return argument; }
	public GameRuleType gameRuleType() { return type == FabricGameRuleType.BOOLEAN ? GameRuleType.BOOL : GameRuleType.INT; }
	public T defaultValue() { return defaultValue; }
	public Codec<T> valueCodec() { return valueCodec; }
	public String serialize(T value) { return String.valueOf(value); }
	public FabricGameRuleType fabric_getType() { return type; }
	public String toString() { return id(); }

	public T deserialize(String value) {
		try {
			StringReader reader = new StringReader(value);
			T result = argument.parse(reader);
			if (!reader.canRead()) return result;
			throw new CommandSyntaxException("Trailing data", reader);
		} catch (CommandSyntaxException e) {
			throw new IllegalArgumentException("Bad value for game rule " + id + ": " + e.getRawMessage());
		}
	}
}
