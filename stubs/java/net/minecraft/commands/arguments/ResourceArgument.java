// Stand-in for Minecraft's ResourceArgument: an element of a registry, found by its id.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import net.minecraft.core.registries.*;
import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;

public class ResourceArgument<T> implements ArgumentType<Holder.Reference<T>> {
	private final ResourceKey<? extends Registry<T>> registryKey;

	private ResourceArgument(ResourceKey<? extends Registry<T>> registryKey) { this.registryKey = registryKey; }

	/**
	 * Ignores the build context and reads the built-in registries, where Minecraft resolves the
	 * registry through the context.
	 */
	public static <T> ResourceArgument<T> resource(CommandBuildContext context, ResourceKey<? extends Registry<T>> registryKey) { return new ResourceArgument<>(registryKey); }

	/**
	 * Skips Minecraft's check that the parsed element belongs to registryKey.
	 */
	@SuppressWarnings("unchecked")
	public static <T> Holder.Reference<T> getResource(CommandContext<CommandSourceStack> context, String name, ResourceKey<Registry<T>> registryKey) {
		return context.getArgument(name, Holder.Reference.class);
	}

	@SuppressWarnings("unchecked")
	public Holder.Reference<T> parse(StringReader reader) throws CommandSyntaxException {
		Identifier id = Identifier.tryParse(reader.readUnquotedString());
		if (id == null) throw new CommandSyntaxException("Invalid ID", reader);
		Registry<T> registry = (Registry<T>) BuiltInRegistries.REGISTRY.getValue(registryKey.identifier());
		return registry.get(id).orElseThrow(() -> new CommandSyntaxException("Can't find element '" + id + "' of type '" + registryKey.identifier() + "'", reader));
	}
}
