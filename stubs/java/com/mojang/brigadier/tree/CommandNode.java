// Stand-in for Brigadier's CommandNode: a literal (no argument type) or argument node of the command tree.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.exceptions.*;
import java.util.function.*;
import java.util.*;

public class CommandNode<S> {
	private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
	private final String name;
	private final ArgumentType<?> type;
	private final Predicate<S> requirement;
	private final CommandNode<S> redirect;
	private Command<S> command;

	public CommandNode(String name, ArgumentType<?> type, Command<S> command, Predicate<S> requirement, CommandNode<S> redirect) {
		this.name = name;
		this.type = type;
		this.command = command;
		this.requirement = requirement;
		this.redirect = redirect;
	}

	public String getName() { return name; }
	public ArgumentType<?> getType() { return type; }
	public Command<S> getCommand() { return command; }
	public CommandNode<S> getRedirect() { return redirect; }
	public boolean canUse(S source) { return requirement.test(source); }
	public CommandNode<S> getChild(String name) { return children.get(name); }

	public List<CommandNode<S>> getChildren() {
		List<CommandNode<S>> list = new ArrayList<>(children.values());
		// Literal nodes sort first here; Brigadier's getChildren returns children in the order
		// they were added.
		list.sort(Comparator.comparing(c -> c.type != null));
		return list;
	}

	public void addChild(CommandNode<S> node) {
		CommandNode<S> old = children.putIfAbsent(node.name, node);
		if (old == null) return;
		if (node.command != null) old.command = node.command;
		node.children.values().forEach(old::addChild);
	}

	public Object parse(StringReader reader) throws CommandSyntaxException {
		if (type != null) return type.parse(reader);
		if (!reader.readUnquotedString().equals(name)) throw new CommandSyntaxException("Expected literal " + name, reader);
		return name;
	}
}
