// Stand-in for Minecraft's ByteBufCodecs: the basic stream codecs.
package net.minecraft.network.codec;

import com.google.gson.*;
import com.mojang.serialization.*;
import java.util.function.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.network.*;

public interface ByteBufCodecs {
	StreamCodec<FriendlyByteBuf, Boolean> BOOL = StreamCodec.of(FriendlyByteBuf::writeBoolean, FriendlyByteBuf::readBoolean);
	StreamCodec<FriendlyByteBuf, Byte> BYTE = StreamCodec.of((b, v) -> b.writeByte(v), FriendlyByteBuf::readByte);
	StreamCodec<FriendlyByteBuf, Integer> VAR_INT = StreamCodec.of(FriendlyByteBuf::writeVarInt, FriendlyByteBuf::readVarInt);
	StreamCodec<FriendlyByteBuf, Integer> INT = StreamCodec.of(FriendlyByteBuf::writeInt, FriendlyByteBuf::readInt);
	StreamCodec<FriendlyByteBuf, Long> LONG = StreamCodec.of(FriendlyByteBuf::writeLong, FriendlyByteBuf::readLong);
	StreamCodec<FriendlyByteBuf, Float> FLOAT = StreamCodec.of(FriendlyByteBuf::writeFloat, FriendlyByteBuf::readFloat);
	StreamCodec<FriendlyByteBuf, Double> DOUBLE = StreamCodec.of(FriendlyByteBuf::writeDouble, FriendlyByteBuf::readDouble);
	StreamCodec<FriendlyByteBuf, String> STRING_UTF8 = StreamCodec.of(FriendlyByteBuf::writeUtf, FriendlyByteBuf::readUtf);
	StreamCodec<FriendlyByteBuf, byte[]> BYTE_ARRAY = StreamCodec.of(FriendlyByteBuf::writeByteArray, FriendlyByteBuf::readByteArray);

	/**
	 * Sends the value as a length-prefixed UTF-8 JSON string, where the game sends it as NBT.
	 */
	static <T> StreamCodec<FriendlyByteBuf, T> fromCodec(Codec<T> codec) {
		return STRING_UTF8.map(s -> codec.decodeJson(JsonParser.parseString(s)), v -> codec.encodeJson(v).toString());
	}

	static <B extends FriendlyByteBuf, V> StreamCodec<B, Optional<V>> optional(StreamCodec<? super B, V> codec) {
		return StreamCodec.of((b, o) -> {
			b.writeBoolean(o.isPresent());
			o.ifPresent(v -> codec.encode(b, v));
		}, b -> b.readBoolean() ? Optional.of(codec.decode(b)) : Optional.empty());
	}

	static <B extends FriendlyByteBuf, V, C extends Collection<V>> StreamCodec<B, C> collection(IntFunction<C> factory, StreamCodec<? super B, V> codec) {
		return StreamCodec.of((b, c) -> {
			b.writeVarInt(c.size());
			c.forEach(v -> codec.encode(b, v));
		}, b -> {
			int n = b.readVarInt();
			C c = factory.apply(n);
			for (int i = 0; i < n; i++) c.add(codec.decode(b));
			return c;
		});
	}

	static <B extends FriendlyByteBuf, K, V, M extends Map<K, V>> StreamCodec<B, M> map(IntFunction<? extends M> factory, StreamCodec<? super B, K> keyCodec, StreamCodec<? super B, V> valueCodec) {
		return StreamCodec.of((b, m) -> {
			b.writeVarInt(m.size());
			m.forEach((k, v) -> {
				keyCodec.encode(b, k);
				valueCodec.encode(b, v);
			});
		}, b -> {
			int n = b.readVarInt();
			M m = factory.apply(n);
			for (int i = 0; i < n; i++) {
				m.put(keyCodec.decode(b), valueCodec.decode(b));
			}
			return m;
		});
	}

	@SuppressWarnings("unchecked")
	private static <T> Registry<T> lookup(ResourceKey<? extends Registry<T>> key) {
		Registry<T> registry = (Registry<T>) BuiltInRegistries.REGISTRY.getValue(key.identifier());
		if (registry == null) throw new IllegalStateException("Unknown registry " + key.identifier());
		return registry;
	}

	/**
	 * Resolves the registry from the global root on every encode and decode, ignoring the buffer's
	 * registry access, which the game uses for this lookup.
	 */
	static <T> StreamCodec<RegistryFriendlyByteBuf, T> registry(ResourceKey<? extends Registry<T>> key) {
		return StreamCodec.of((b, v) -> b.writeVarInt(lookup(key).getIdOrThrow(v)), b -> lookup(key).byIdOrThrow(b.readVarInt()));
	}

	static <T> StreamCodec<RegistryFriendlyByteBuf, Holder<T>> holderRegistry(ResourceKey<? extends Registry<T>> key) {
		return StreamCodec.of((b, h) -> b.writeVarInt(lookup(key).getIdOrThrow(h.value())), b -> lookup(key).wrapAsHolder(lookup(key).byIdOrThrow(b.readVarInt())));
	}
}
