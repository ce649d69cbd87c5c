// Stand-in host's bridge: static hooks the client part fills at client start; the host and server call them.
package standin.host;

import io.netty.buffer.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.network.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import org.ladysnake.cca.api.v3.component.*;
import org.ladysnake.cca.api.v3.component.sync.*;
import java.util.function.*;

public final class Bridge {
	public static Consumer<MinecraftServer> startClient = server -> {};
	public static Runnable clientTick = () -> {};
	public static Runnable clientFrame = () -> {};
	public static Supplier<List<String>> clientSummary = List::of;
	public static Function<String, Boolean> clientInput = line -> false;
	public static Consumer<CustomPacketPayload> deliverPayload = payload -> {};
	public static Supplier<Level> clientLevel = () -> null;
	public static Supplier<Player> clientPlayer = () -> null;
	public static BiConsumer<ComponentKey<?>, byte[]> clientSync = (key, bytes) -> {
		if (key.getNullable(clientLevel.get()) instanceof AutoSyncedComponent c)
			c.applySyncPacket(new RegistryFriendlyByteBuf(Unpooled.wrappedBuffer(bytes), RegistryAccess.GLOBAL));
	};
}
