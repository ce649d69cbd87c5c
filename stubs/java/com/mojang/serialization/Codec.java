// Stand-in for DataFixerUpper's Codec: two-way conversion between a value and its Gson JSON form.
package com.mojang.serialization;

import com.google.gson.*;
import com.mojang.datafixers.util.*;
import java.util.function.*;
import java.util.*;

/**
 * DataFixerUpper's Codec works through DynamicOps and reports failures as DataResult errors; this
 * stub handles only Gson JSON and throws IllegalArgumentException instead.
 */
public interface Codec<A> {
	JsonElement encodeJson(A value);
	A decodeJson(JsonElement json);

	Codec<Integer> INT = of(JsonPrimitive::new, j -> number(j).getAsInt());
	Codec<Long> LONG = of(JsonPrimitive::new, j -> number(j).getAsLong());
	Codec<Float> FLOAT = of(JsonPrimitive::new, j -> number(j).getAsFloat());
	Codec<Double> DOUBLE = of(JsonPrimitive::new, j -> number(j).getAsDouble());
	Codec<Byte> BYTE = of(JsonPrimitive::new, j -> number(j).getAsByte());
	Codec<Boolean> BOOL = of(JsonPrimitive::new, j -> {
		if (j instanceof JsonPrimitive p && p.isBoolean()) return p.getAsBoolean();
		throw new IllegalArgumentException("Not a boolean: " + j);
	});
	Codec<String> STRING = of(JsonPrimitive::new, j -> {
		if (j instanceof JsonPrimitive p && p.isString()) return p.getAsString();
		throw new IllegalArgumentException("Not a string: " + j);
	});

	private static JsonPrimitive number(JsonElement j) {
		if (j instanceof JsonPrimitive p && p.isNumber()) return p;
		throw new IllegalArgumentException("Not a number: " + j);
	}

	static <A> Codec<A> of(Function<? super A, ? extends JsonElement> encoder, Function<JsonElement, ? extends A> decoder) {
		return new Codec<>() {
			public JsonElement encodeJson(A value) { return encoder.apply(value); }

			public A decodeJson(JsonElement json) {
				if (json == null) throw new IllegalArgumentException("Missing value");
				try {
					return decoder.apply(json);
				} catch (IllegalArgumentException e) {
					throw e;
				} catch (RuntimeException e) {
					throw new IllegalArgumentException(e + " in " + json, e);
				}
			}
		};
	}

	static <A> Codec<A> unit(A value) { return of(v -> new JsonObject(), j -> value); }

	static <F, S> MapCodec<Pair<F, S>> mapPair(MapCodec<F> first, MapCodec<S> second) {
		return MapCodec.of((p, o) -> {
			first.encodeInto(p.getFirst(), o);
			second.encodeInto(p.getSecond(), o);
		}, o -> Pair.of(first.decodeFrom(o), second.decodeFrom(o)));
	}

	default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
		return of(s -> encodeJson(from.apply(s)), j -> to.apply(decodeJson(j)));
	}

	default Codec<List<A>> listOf() {
		return of(l -> {
			JsonArray a = new JsonArray();
			l.forEach(v -> a.add(encodeJson(v)));
			return a;
		}, j -> {
			if (!(j instanceof JsonArray a)) throw new IllegalArgumentException("Not a list: " + j);
			List<A> l = new ArrayList<>();
			a.forEach(e -> l.add(decodeJson(e)));
			return l;
		});
	}

	default MapCodec<A> fieldOf(String name) {
		return MapCodec.of((v, o) -> o.add(name, encodeJson(v)), o -> {
			if (!o.has(name)) throw new IllegalArgumentException("No key " + name + " in " + o);
			return decodeJson(o.get(name));
		});
	}

	default MapCodec<Optional<A>> optionalFieldOf(String name) {
		return MapCodec.of((v, o) -> v.ifPresent(x -> o.add(name, encodeJson(x))),
				o -> o.has(name) ? Optional.of(decodeJson(o.get(name))) : Optional.empty());
	}

	default <E> Codec<E> dispatch(Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
		return dispatch("type", type, codec);
	}

	@SuppressWarnings("unchecked")
	default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
		return of(e -> {
			A t = type.apply(e);
			JsonObject o = new JsonObject();
			o.add(typeKey, encodeJson(t));
			((MapCodec<E>) codec.apply(t)).encodeInto(e, o);
			return o;
		}, j -> {
			if (!(j instanceof JsonObject o) || !o.has(typeKey)) throw new IllegalArgumentException("No key " + typeKey + " in " + j);
			return codec.apply(decodeJson(o.get(typeKey))).decodeFrom(o);
		});
	}
}
