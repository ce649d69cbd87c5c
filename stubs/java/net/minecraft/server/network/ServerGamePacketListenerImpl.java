// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection on the server side.
package net.minecraft.server.network;

import io.netty.buffer.Unpooled;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ServerboundSetGameRulePacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.world.level.gamerules.GameRule;

public class ServerGamePacketListenerImpl {
    private final MinecraftServer server;
    public final ServerPlayer player;

    public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.player = player;
    }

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
        ((ServerLevel) player.level()).getGameRules().set(rule, v, server);
        System.out.println("[server] Gamerule " + rule.id() + " is now set to: " + rule.serialize(v));
    }
}
