// Stand-in for Cardinal Components' ComponentKey: finds a component on a provider and syncs it to the client.
package org.ladysnake.cca.api.v3.component;

import io.netty.buffer.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.network.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import org.jspecify.annotations.*;
import org.ladysnake.cca.api.v3.component.sync.*;
import org.ladysnake.cca.api.v8.component.*;
import standin.host.*;

public final class ComponentKey<C extends CardinalComponent> {
	private final Identifier id;

	ComponentKey(Identifier id) { this.id = id; }

	public Identifier getId() { return id; }
	public <V> Optional<C> maybeGet(@Nullable V provider) { return Optional.ofNullable(getNullable(provider)); }
	public String toString() { return "ComponentKey[" + id + "]"; }

	public @Nullable C getNullable(@Nullable Object provider) {
		return provider instanceof ComponentProvider p ? p.getComponentContainer().get(this) : null;
	}

	public <V> C get(V provider) {
		C c = getNullable(provider);
		if (c == null) throw new NoSuchElementException(provider + " provides no component " + id);
		return c;
	}

	public <V> void sync(V provider) {
		if (!(provider instanceof Level level) || level.isClientSide()) return;
		if (!(get(provider) instanceof AutoSyncedComponent c)) throw new IllegalStateException("Component " + id + " is not an AutoSyncedComponent");
		for (Player p : level.players()) {
			if (!(p instanceof ServerPlayer player) || !c.shouldSyncWith(player)) continue;
			// Instead of sending a network packet as the library does, this writes the bytes and
			// hands them straight to the in-process client hook, once for each server player that
			// passes shouldSyncWith.
			ByteBuf bytes = Unpooled.buffer();
			c.writeSyncPacket(new RegistryFriendlyByteBuf(bytes, RegistryAccess.GLOBAL), player);
			Bridge.clientSync.accept(this, ByteBufUtil.getBytes(bytes));
		}
	}
}
