// Stand-in for Fabric API's GameRuleEvents: per-rule change callbacks, given the new value and the server.
package net.fabricmc.fabric.api.gamerule.v1;

import java.util.*;
import net.fabricmc.fabric.api.event.*;
import net.minecraft.server.*;
import net.minecraft.world.level.gamerules.*;

public final class GameRuleEvents {
	private static final Map<GameRule<?>, Event<?>> EVENTS = new HashMap<>();

	@SuppressWarnings("unchecked")
	public static synchronized <T> Event<ChangeCallback<T>> changeCallback(GameRule<T> rule) {
		return (Event<ChangeCallback<T>>) EVENTS.computeIfAbsent(rule, r -> EventFactory.<ChangeCallback<T>>createArrayBacked(ChangeCallback.class, list -> (value, server) -> {
			for (ChangeCallback<T> l : list) l.onChange(value, server);
		}));
	}

	@FunctionalInterface
	public interface ChangeCallback<T> {
		void onChange(T value, MinecraftServer server);
	}
}
