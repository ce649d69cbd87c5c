// Stand-in for Minecraft's Unit: the single-value type.
package net.minecraft.util;

import com.mojang.serialization.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;

public enum Unit {
	INSTANCE;

	public static final Codec<Unit> CODEC = Codec.unit(INSTANCE);
	public static final StreamCodec<FriendlyByteBuf, Unit> STREAM_CODEC = StreamCodec.unit(INSTANCE);
}
