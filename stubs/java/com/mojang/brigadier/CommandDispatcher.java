// Stand-in for Brigadier's CommandDispatcher: the command tree, parsing and execution.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import com.mojang.brigadier.tree.*;
import java.util.*;

public class CommandDispatcher<S> {
	private final CommandNode<S> root = new CommandNode<>("", null, null, s -> true, null);

	public CommandNode<S> getRoot() { return root; }

	public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
		CommandNode<S> node = command.build();
		root.addChild(node);
		return node;
	}

	public CommandNode<S> findNode(Collection<String> path) {
		CommandNode<S> node = root;
		for (Iterator<String> it = path.iterator(); node != null && it.hasNext(); ) node = node.getChild(it.next());
		return node;
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		StringReader reader = new StringReader(input);
		Map<String, Object> args = new HashMap<>();
		CommandNode<S> node = root;
		while (reader.canRead()) {
			int start = reader.getCursor(), errors = 0;
			CommandNode<S> match = null;
			CommandSyntaxException error = null;
			for (CommandNode<S> child : (node.getRedirect() != null ? node.getRedirect() : node).getChildren()) {
				if (!child.canUse(source)) continue;
				reader.setCursor(start);
				try {
					Object value = child.parse(reader);
					if (reader.canRead() && reader.peek() != ' ')
						throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data", reader);
					if (child.getType() != null) args.put(child.getName(), value);
					// Commits to the first child that parses, literals first, without
					// backtracking; Brigadier parses every usable branch and keeps the best full
					// parse.
					match = child;
					break;
				} catch (CommandSyntaxException e) {
					if (child.getType() != null) { error = e; errors++; }
				}
			}
			if (match == null) {
				reader.setCursor(start);
				if (errors == 1) throw error;
				throw new CommandSyntaxException(node == root ? CommandSyntaxException.UNKNOWN_COMMAND : "Incorrect argument for command", reader);
			}
			node = match;
			if (reader.canRead()) reader.skip();
		}
		if (node.getCommand() == null) throw new CommandSyntaxException(CommandSyntaxException.UNKNOWN_COMMAND, reader);
		return node.getCommand().run(new CommandContext<>(source, args));
	}
}
