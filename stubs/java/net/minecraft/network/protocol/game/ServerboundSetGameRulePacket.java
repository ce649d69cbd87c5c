// Stand-in for Minecraft's ServerboundSetGameRulePacket: game rule values, as strings, for the server to apply.
package net.minecraft.network.protocol.game;

import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.*;
import net.minecraft.network.protocol.*;
import net.minecraft.resources.*;
import net.minecraft.server.network.*;
import net.minecraft.world.level.gamerules.*;
import net.minecraft.network.codec.*;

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
