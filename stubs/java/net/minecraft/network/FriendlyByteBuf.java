// Stand-in for Minecraft's FriendlyByteBuf: typed reads and writes over a netty ByteBuf.
package net.minecraft.network;

import io.netty.buffer.*;
import java.nio.charset.*;
import java.util.*;
import net.minecraft.core.*;

public class FriendlyByteBuf {
	private final ByteBuf source;

	public FriendlyByteBuf(ByteBuf source) { this.source = source; }
	public ByteBuf unwrap() { return source; }

	public int readVarInt() {
		int value = 0;
		for (int shift = 0; ; shift += 7) {
			if (shift >= 35) throw new IllegalArgumentException("VarInt too big");
			byte b = source.readByte();
			value |= (b & 0x7F) << shift;
			if ((b & 0x80) == 0) return value;
		}
	}

	public FriendlyByteBuf writeVarInt(int value) {
		while ((value & ~0x7F) != 0) {
			source.writeByte(value & 0x7F | 0x80);
			value >>>= 7;
		}
		source.writeByte(value);
		return this;
	}

	public UUID readUUID() { return new UUID(source.readLong(), source.readLong()); }

	public FriendlyByteBuf writeUUID(UUID uuid) {
		source.writeLong(uuid.getMostSignificantBits());
		source.writeLong(uuid.getLeastSignificantBits());
		return this;
	}

	public BlockPos readBlockPos() { return BlockPos.of(source.readLong()); }
	public FriendlyByteBuf writeBlockPos(BlockPos pos) { source.writeLong(pos.asLong()); return this; }

	/**
	 * Reads a string of any length with no check, while the game caps strings at 32767 characters
	 * and rejects longer ones.
	 */
	public String readUtf() {
		byte[] bytes = new byte[readVarInt()];
		source.readBytes(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	/**
	 * Writes any length; the game throws on strings longer than its 32767 limit.
	 */
	public FriendlyByteBuf writeUtf(String s) {
		byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
		writeVarInt(bytes.length);
		source.writeBytes(bytes);
		return this;
	}

	/**
	 * Allocates whatever length the prefix gives, without the game's check against the readable
	 * bytes.
	 */
	public byte[] readByteArray() { byte[] bytes = new byte[readVarInt()]; source.readBytes(bytes); return bytes; }
	public FriendlyByteBuf writeByteArray(byte[] bytes) { writeVarInt(bytes.length); source.writeBytes(bytes); return this; }
	public double readDouble() { return source.readDouble(); }
	public FriendlyByteBuf writeDouble(double v) { source.writeDouble(v); return this; }
	public float readFloat() { return source.readFloat(); }
	public FriendlyByteBuf writeFloat(float v) { source.writeFloat(v); return this; }
	public int readInt() { return source.readInt(); }
	public FriendlyByteBuf writeInt(int v) { source.writeInt(v); return this; }
	public long readLong() { return source.readLong(); }
	public FriendlyByteBuf writeLong(long v) { source.writeLong(v); return this; }
	public boolean readBoolean() { return source.readBoolean(); }
	public FriendlyByteBuf writeBoolean(boolean v) { source.writeBoolean(v); return this; }
	public byte readByte() { return source.readByte(); }
	public FriendlyByteBuf writeByte(int v) { source.writeByte(v); return this; }
	public int readableBytes() { return source.readableBytes(); }
}
