// Stand-in for Fabric API's ServerPlayNetworking: sends a payload to the player as bytes through its registered stream codec.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.*;
import net.minecraft.core.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.server.level.*;
import standin.host.*;

public final class ServerPlayNetworking {
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void send(ServerPlayer player, CustomPacketPayload payload) {
		StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload> codec = (StreamCodec) PayloadTypeRegistry.clientboundPlay().get(payload.type());
		ByteBuf bytes = Unpooled.buffer();
		codec.encode(new RegistryFriendlyByteBuf(bytes, RegistryAccess.GLOBAL), payload);
		Bridge.deliverPayload.accept(codec.decode(new RegistryFriendlyByteBuf(bytes, RegistryAccess.GLOBAL)));
	}
}
