// Stand-in for Minecraft's EntityDataSerializer: the stream codec of one kind of synced entity value.
package net.minecraft.network.syncher;

import net.minecraft.network.*;
import net.minecraft.network.codec.*;

public interface EntityDataSerializer<T> {
	StreamCodec<? super RegistryFriendlyByteBuf, T> codec();
}
