// Stand-in for Minecraft's ServerboundSetGameRulePacket: game rule values, as strings, for the server to apply.
package net.minecraft.network.protocol.game;

import java.util.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.*;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.level.gamerules.GameRule;

public record ServerboundSetGameRulePacket(List<Entry> entries) implements Packet<ServerGamePacketListenerImpl> {
    public static final StreamCodec<FriendlyByteBuf, ServerboundSetGameRulePacket> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.<FriendlyByteBuf, Entry, List<Entry>>collection(ArrayList::new, Entry.STREAM_CODEC), ServerboundSetGameRulePacket::entries,
        ServerboundSetGameRulePacket::new);

    public void handle(ServerGamePacketListenerImpl listener) { listener.handleSetGameRule(this); }

    public record Entry(ResourceKey<GameRule<?>> gameRuleKey, String value) {
        public static final StreamCodec<FriendlyByteBuf, Entry> STREAM_CODEC = StreamCodec.composite(
            ResourceKey.streamCodec(Registries.GAME_RULE), Entry::gameRuleKey, ByteBufCodecs.STRING_UTF8, Entry::value, Entry::new);
    }
}
