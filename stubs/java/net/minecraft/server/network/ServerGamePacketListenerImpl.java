// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection on the server side.
package net.minecraft.server.network;

import io.netty.buffer.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.*;
import net.minecraft.network.protocol.*;
import net.minecraft.network.protocol.game.*;
import net.minecraft.server.*;
import net.minecraft.server.permissions.*;
import net.minecraft.world.level.gamerules.*;
import net.minecraft.server.level.*;

public class ServerGamePacketListenerImpl {
	private final MinecraftServer server;
	public final ServerPlayer player;

	public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) {
		this.server = server;
		this.player = player;
	}

	/**
	 * Unlike Minecraft's connection, casts any packet to the game-rule packet and round-trips it
	 * through an in-memory buffer before handling it.
	 */
	public void receive(Packet<?> packet) {
		FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
		ServerboundSetGameRulePacket.STREAM_CODEC.encode(buf, (ServerboundSetGameRulePacket) packet);
		ServerboundSetGameRulePacket.STREAM_CODEC.decode(buf).handle(this);
	}

	public void handleSetGameRule(ServerboundSetGameRulePacket packet) {
		if (!server.createCommandSourceStack(player).permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER)) return;
		for (ServerboundSetGameRulePacket.Entry entry : packet.entries()) set(BuiltInRegistries.GAME_RULE.getValue(entry.gameRuleKey()), entry.value());
	}

	private <T> void set(GameRule<T> rule, String value) {
		T v = rule.deserialize(value);
		player.level().getGameRules().set(rule, v, server);
		System.out.println("[server] Gamerule " + rule.id() + " is now set to: " + rule.serialize(v));
	}
}
