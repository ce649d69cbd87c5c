// Stand-in for DataFixerUpper's MapCodec: reads and writes a value as fields of a JSON object.
package com.mojang.serialization;

import com.google.gson.*;
import com.mojang.serialization.codecs.*;
import java.util.function.*;

/**
 * DataFixerUpper's MapCodec works over any DynamicOps map with DataResult errors; this one takes
 * only Gson objects.
 */
public abstract class MapCodec<A> {
	public abstract void encodeInto(A value, JsonObject json);
	public abstract A decodeFrom(JsonObject json);

	public static <A> MapCodec<A> of(BiConsumer<? super A, JsonObject> encoder, Function<JsonObject, ? extends A> decoder) {
		return new MapCodec<>() {
			public void encodeInto(A value, JsonObject json) { encoder.accept(value, json); }
			public A decodeFrom(JsonObject json) { return decoder.apply(json); }
		};
	}

	public static <A> MapCodec<A> unit(A value) { return of((v, o) -> {}, o -> value); }

	public Codec<A> codec() {
		return Codec.of(v -> {
			JsonObject o = new JsonObject();
			encodeInto(v, o);
			return o;
		}, j -> {
			if (!(j instanceof JsonObject o)) throw new IllegalArgumentException("Not a map: " + j);
			return decodeFrom(o);
		});
	}

	public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(getter, this); }
}
