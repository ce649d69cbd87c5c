// Stand-in for Fabric's ClientPlayNetworking: receivers for decoded clientbound payloads.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.player.*;
import net.minecraft.network.protocol.common.custom.*;

public final class ClientPlayNetworking {
	private static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();
	public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
		// Fabric throws here if the type has no codec in PayloadTypeRegistry; this stub does not
		// check.
		return RECEIVERS.putIfAbsent(type, handler) == null;
	}
	@SuppressWarnings("unchecked")
	public static void deliver(CustomPacketPayload payload) {
		Minecraft mc = Minecraft.getInstance();
		((PlayPayloadHandler<CustomPacketPayload>) RECEIVERS.get(payload.type())).receive(payload, new Context(mc, mc.player));
	}
	@FunctionalInterface
	public interface PlayPayloadHandler<T extends CustomPacketPayload> {
		void receive(T payload, Context context);
	}
	public record Context(Minecraft client, LocalPlayer player) {}
}
