// Stand-in for Minecraft's Commands: the command tree (vanilla gamerule, tick step, save-all, deop, then the mods') and running a command.
package net.minecraft.commands;

import com.mojang.brigadier.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import java.util.function.*;
import net.fabricmc.fabric.api.command.v2.*;
import net.minecraft.commands.arguments.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.gamerules.*;
import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.builder.*;
import net.minecraft.server.permissions.*;

public class Commands {
	private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

	public enum CommandSelection { ALL, DEDICATED, INTEGRATED }

	public Commands(CommandSelection selection, CommandBuildContext context) {
		LiteralArgumentBuilder<CommandSourceStack> gamerule = literal("gamerule").requires(has(Permissions.COMMANDS_GAMEMASTER));
		for (GameRule<?> rule : BuiltInRegistries.GAME_RULE) addRule(gamerule, rule);
		dispatcher.register(gamerule);
		// Only tick step with a required time exists here; vanilla also accepts a bare step and
		// step stop.
		dispatcher.register(literal("tick").requires(has(Permissions.COMMANDS_ADMIN)).then(literal("step")
			.then(argument("time", IntegerArgumentType.integer(1)).executes(ctx -> step(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "time"))))));
		// Vanilla save-all also accepts a flush argument, which this stub lacks.
		dispatcher.register(literal("save-all").requires(has(Permissions.COMMANDS_OWNER)).executes(ctx -> {
			ctx.getSource().sendSuccess(() -> Component.literal("Saving the game (this may take a moment!)"), true);
			ctx.getSource().getServer().saveAll();
			ctx.getSource().sendSuccess(() -> Component.literal("Saved the game"), true);
			return 1;
		}));
		dispatcher.register(literal("deop").requires(has(Permissions.COMMANDS_ADMIN)).then(argument("targets", EntityArgument.players()).executes(Commands::deop)));
		CommandRegistrationCallback.EVENT.invoker().register(dispatcher, context, selection);
	}

	public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) { return LiteralArgumentBuilder.literal(name); }

	public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); }

	public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }

	public void performPrefixedCommand(CommandSourceStack source, String command) {
		try {
			dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
		} catch (CommandSyntaxException e) {
			source.sendFailure(Component.literal(e.getMessage()));
		} catch (RuntimeException e) {
			source.sendFailure(Component.literal("An unexpected error occurred trying to execute that command"));
			e.printStackTrace(System.out);
		}
	}

	private static Predicate<CommandSourceStack> has(Permission permission) { return s -> s.permissions().hasPermission(permission); }

	private static <T> void addRule(LiteralArgumentBuilder<CommandSourceStack> gamerule, GameRule<T> rule) {
		gamerule.then(literal(rule.id()).executes(ctx -> {
			T value = ctx.getSource().getLevel().getGameRules().get(rule);
			ctx.getSource().sendSuccess(() -> Component.literal("Gamerule " + rule.id() + " is currently set to: " + rule.serialize(value)), false);
			return 1;
		}).then(argument("value", rule.argument()).executes(ctx -> {
			@SuppressWarnings("unchecked") T value = (T) ctx.getArgument("value", Object.class);
			ctx.getSource().getLevel().getGameRules().set(rule, value, ctx.getSource().getServer());
			ctx.getSource().sendSuccess(() -> Component.literal("Gamerule " + rule.id() + " is now set to: " + rule.serialize(value)), true);
			return 1;
		})));
	}

	private static int step(CommandSourceStack source, int ticks) {
		source.sendSuccess(() -> Component.literal("Stepping " + ticks + " tick(s)"), true);
		source.getServer().stepTicks(ticks);
		return 1;
	}

	private static int deop(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
		int count = 0;
		for (ServerPlayer player : EntityArgument.getPlayers(ctx, "targets")) {
			String name = player.getName().getString();
			if (ctx.getSource().getServer().deop(name) && ++count > 0)
				ctx.getSource().sendSuccess(() -> Component.literal("Made " + name + " no longer a server operator"), true);
		}
		if (count == 0) throw new CommandSyntaxException("Nothing changed. The player is not an operator");
		return count;
	}
}
