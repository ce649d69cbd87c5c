// Stand-in for Minecraft's GameRuleMap: values for a set of game rules; its codec writes rule id -> value.
package net.minecraft.world.level.gamerules;

import com.google.gson.*;
import com.mojang.serialization.*;
import java.util.stream.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import java.util.*;

public final class GameRuleMap {
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static final Codec<GameRuleMap> CODEC = Codec.of(m -> {
		JsonObject o = new JsonObject();
		m.map.forEach((rule, v) -> o.add(rule.id(), ((Codec) rule.valueCodec()).encodeJson(v)));
		return o;
	}, j -> {
		GameRuleMap m = new GameRuleMap();
		j.getAsJsonObject().entrySet().forEach(e -> {
			GameRule<?> rule = BuiltInRegistries.GAME_RULE.getValue(Identifier.parse(e.getKey()));
			if (rule != null) m.map.put(rule, rule.valueCodec().decodeJson(e.getValue()));
		});
		return m;
	});
	private final Map<GameRule<?>, Object> map = new LinkedHashMap<>();

	public static GameRuleMap of() { return new GameRuleMap(); }

	public static GameRuleMap of(Stream<GameRule<?>> rules) {
		GameRuleMap m = new GameRuleMap();
		rules.forEach(r -> m.map.put(r, r.defaultValue()));
		return m;
	}

	public static GameRuleMap copyOf(GameRuleMap other) {
		GameRuleMap m = new GameRuleMap();
		m.map.putAll(other.map);
		return m;
	}

	@SuppressWarnings("unchecked")
	public <T> T get(GameRule<T> rule) { return (T) map.get(rule); }
	public <T> void set(GameRule<T> rule, T value) { map.put(rule, value); }
	public boolean has(GameRule<?> rule) { return map.containsKey(rule); }
	public Set<GameRule<?>> keySet() { return map.keySet(); }
	public void putAll(GameRuleMap other) { map.putAll(other.map); }
}
