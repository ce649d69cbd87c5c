// Stand-in for Fabric API's ServerPlayNetworking: sends a payload to the player as bytes through its registered stream codec.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.*;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import standin.host.Bridge;

public final class ServerPlayNetworking {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload> codec = (StreamCodec) PayloadTypeRegistry.clientboundPlay().get(payload.type());
        ByteBuf bytes = Unpooled.buffer();
        codec.encode(new RegistryFriendlyByteBuf(bytes, RegistryAccess.GLOBAL), payload);
        Bridge.deliverPayload.accept(codec.decode(new RegistryFriendlyByteBuf(bytes, RegistryAccess.GLOBAL)));
    }
}
