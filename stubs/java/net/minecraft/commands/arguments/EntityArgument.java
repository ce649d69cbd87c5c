// Stand-in for Minecraft's EntityArgument (players only): selectors @a, @p, @s, or a player name.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import net.minecraft.commands.*;
import java.util.*;
import net.minecraft.server.level.*;

public class EntityArgument implements ArgumentType<EntityArgument.Selector> {
	public static EntityArgument players() { return new EntityArgument(); }

	public static Collection<ServerPlayer> getPlayers(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
		List<ServerPlayer> players = context.getArgument(name, Selector.class).findPlayers(context.getSource());
		if (players.isEmpty()) throw new CommandSyntaxException("No player was found");
		return players;
	}

	public Selector parse(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		String text = reader.readUnquotedString();
		// Accepts only @a, @p, @s and bare names, with no bracket options; vanilla also takes @r,
		// @e, @n, UUIDs and filters in brackets.
		if (!text.startsWith("@") || List.of("@a", "@p", "@s").contains(text)) return new Selector(text);
		reader.setCursor(start);
		throw new CommandSyntaxException("Unknown selector type '" + text + "'", reader);
	}

	public record Selector(String text) {
		public List<ServerPlayer> findPlayers(CommandSourceStack source) {
			List<ServerPlayer> all = new ArrayList<>();
			source.getServer().getAllLevels().forEach(l -> all.addAll(l.players()));
			return switch (text) {
				case "@a" -> all;
				case "@s" -> source.getPlayer() == null ? List.of() : List.of(source.getPlayer());
				case "@p" -> source.getLevel().players().stream()
					.min(Comparator.comparingDouble(p -> p.position().distanceToSqr(source.getPosition()))).map(List::of).orElse(List.of());
				default -> all.stream().filter(p -> p.getName().getString().equals(text)).toList();
			};
		}
	}
}
