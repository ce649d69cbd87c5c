// Stand-in for Minecraft's EntityDataSerializers: the serializers of synced entity values.
package net.minecraft.network.syncher;

import net.minecraft.core.*;
import net.minecraft.network.codec.*;

/**
 * Unregistered here, unlike Minecraft's, so none has a network id.
 */
public class EntityDataSerializers {
	public static final EntityDataSerializer<Byte> BYTE = () -> ByteBufCodecs.BYTE;
	public static final EntityDataSerializer<Integer> INT = () -> ByteBufCodecs.VAR_INT;
	public static final EntityDataSerializer<Float> FLOAT = () -> ByteBufCodecs.FLOAT;
	public static final EntityDataSerializer<Boolean> BOOLEAN = () -> ByteBufCodecs.BOOL;
	public static final EntityDataSerializer<BlockPos> BLOCK_POS = () -> BlockPos.STREAM_CODEC;
}
