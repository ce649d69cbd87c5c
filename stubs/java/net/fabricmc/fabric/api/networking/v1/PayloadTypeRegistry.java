// Stand-in for Fabric API's PayloadTypeRegistry: the stream codec of each clientbound payload type.
package net.fabricmc.fabric.api.networking.v1;

import java.util.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;
import net.minecraft.network.protocol.common.custom.*;

public final class PayloadTypeRegistry<B extends FriendlyByteBuf> {
	private static final PayloadTypeRegistry<RegistryFriendlyByteBuf> CLIENTBOUND_PLAY = new PayloadTypeRegistry<>();
	private final Map<CustomPacketPayload.Type<?>, StreamCodec<? super B, ?>> codecs = new HashMap<>();

	public static PayloadTypeRegistry<RegistryFriendlyByteBuf> clientboundPlay() { return CLIENTBOUND_PLAY; }

	/**
	 * Returns nothing here; Fabric's register returns the type paired with its codec.
	 */
	public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super B, T> codec) {
		if (codecs.putIfAbsent(type, codec) != null) throw new IllegalArgumentException("Payload type " + type.id() + " is already registered");
	}

	public StreamCodec<? super B, ?> get(CustomPacketPayload.Type<?> type) {
		StreamCodec<? super B, ?> codec = codecs.get(type);
		if (codec == null) throw new IllegalArgumentException("Payload type " + type.id() + " is not registered");
		return codec;
	}
}
