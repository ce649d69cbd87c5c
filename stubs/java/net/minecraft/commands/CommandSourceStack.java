// Stand-in for Minecraft's CommandSourceStack: who runs a command, where, with which permissions; feedback is printed.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.*;
import java.util.function.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.*;
import net.minecraft.server.permissions.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;
import org.jspecify.annotations.*;
import net.minecraft.server.level.*;

public class CommandSourceStack {
	private final MinecraftServer server;
	private final ServerLevel level;
	private final @Nullable Entity entity;
	private final Vec3 position;
	private final PermissionSet permissions;

	public CommandSourceStack(MinecraftServer server, ServerLevel level, @Nullable Entity entity, Vec3 position, PermissionSet permissions) {
		this.server = server;
		this.level = level;
		this.entity = entity;
		this.position = position;
		this.permissions = permissions;
	}

	public MinecraftServer getServer() { return server; }
	public ServerLevel getLevel() { return level; }
	public @Nullable Entity getEntity() { return entity; }
	public Vec3 getPosition() { return position; }
	public PermissionSet permissions() { return permissions; }
	public @Nullable ServerPlayer getPlayer() { return entity instanceof ServerPlayer p ? p : null; }

	public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
		if (entity instanceof ServerPlayer p) return p;
		throw new CommandSyntaxException("A player is required to run this command here");
	}

	/**
	 * Prints to standard output and ignores broadcastToOps, unlike Minecraft, which sends to the
	 * source and may notify other operators.
	 */
	public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) { System.out.println(message.get().getString()); }
	public void sendFailure(Component message) { System.out.println(message.getString()); }
}
