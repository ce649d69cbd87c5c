// Stand-in for Cardinal Components' AutoSyncedComponent: a component whose server state reaches the client's copy by sync packets.
package org.ladysnake.cca.api.v3.component.sync;

import net.minecraft.network.*;
import net.minecraft.server.level.*;
import org.ladysnake.cca.api.v8.component.*;

public interface AutoSyncedComponent extends CardinalComponent {
	default boolean shouldSyncWith(ServerPlayer player) { return true; }

	void writeSyncPacket(RegistryFriendlyByteBuf buf, ServerPlayer recipient);

	void applySyncPacket(RegistryFriendlyByteBuf buf);
}
