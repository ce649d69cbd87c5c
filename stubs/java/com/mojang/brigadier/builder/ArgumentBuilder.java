// Stand-in for Brigadier's ArgumentBuilder: then, executes, requires, redirect.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.tree.*;
import java.util.function.*;
import java.util.*;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
	private final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
	private Command<S> command;
	private Predicate<S> requirement = s -> true;
	private CommandNode<S> target;

	protected abstract T getThis();

	public abstract CommandNode<S> build();

	/**
	 * Brigadier throws IllegalStateException when children are added to a redirected node; this
	 * stub accepts them.
	 */
	public T then(ArgumentBuilder<S, ?> argument) { arguments.add(argument); return getThis(); }
	public T executes(Command<S> command) { this.command = command; return getThis(); }
	public T requires(Predicate<S> requirement) { this.requirement = requirement; return getThis(); }
	public T redirect(CommandNode<S> target) { this.target = target; return getThis(); }

	protected CommandNode<S> build(String name, ArgumentType<?> type) {
		CommandNode<S> node = new CommandNode<>(name, type, command, requirement, target);
		for (ArgumentBuilder<S, ?> a : arguments) node.addChild(a.build());
		return node;
	}
}
