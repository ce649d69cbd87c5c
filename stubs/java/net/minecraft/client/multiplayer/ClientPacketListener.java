// Stand-in for Minecraft's ClientPacketListener: the client's connection, handing packets to the server player's (which round-trips them through their stream codec).
package net.minecraft.client.multiplayer;

import net.minecraft.network.protocol.*;
import net.minecraft.server.level.*;
import net.minecraft.world.flag.*;

public record ClientPacketListener(ServerPlayer serverPlayer) {
	public void send(Packet<?> packet) { serverPlayer.connection.receive(packet); }
	public FeatureFlagSet enabledFeatures() { return FeatureFlags.DEFAULT_FLAGS; }
}
