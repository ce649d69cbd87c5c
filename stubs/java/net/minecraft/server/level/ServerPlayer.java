// Stand-in for Minecraft's ServerPlayer: the server's player, with its network connection.
package net.minecraft.server.level;

import net.minecraft.server.*;
import net.minecraft.server.network.*;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
	public ServerGamePacketListenerImpl connection;

	public ServerPlayer(ServerLevel level, String name) {
		super(level, name);
	}

	@Override
	public ServerLevel level() {
		return (ServerLevel) super.level();
	}

	public MinecraftServer getServer() {
		return level().getServer();
	}
}
