// Stand-in for Minecraft's StreamCodec: writes a value to a buffer and reads it back.
package net.minecraft.network.codec;

import com.mojang.datafixers.util.*;
import java.util.*;
import java.util.function.*;

public interface StreamCodec<B, V> {
	V decode(B buf);
	void encode(B buf, V value);

	static <B, V> StreamCodec<B, V> of(BiConsumer<B, V> encoder, Function<B, V> decoder) {
		return new StreamCodec<>() {
			public V decode(B buf) { return decoder.apply(buf); }
			public void encode(B buf, V value) { encoder.accept(buf, value); }
		};
	}

	static <B, V> StreamCodec<B, V> unit(V value) {
		return of((b, v) -> {
			if (!Objects.equals(v, value)) throw new IllegalStateException("Can't encode '" + v + "', expected '" + value + "'");
		}, b -> value);
	}

	default <O> StreamCodec<B, O> map(Function<? super V, ? extends O> to, Function<? super O, ? extends V> from) {
		return of((b, o) -> encode(b, from.apply(o)), b -> to.apply(decode(b)));
	}

	@SuppressWarnings("unchecked")
	default <S extends B> StreamCodec<S, V> cast() { return (StreamCodec<S, V>) this; }
	default <O> StreamCodec<B, O> apply(CodecOperation<B, V, O> operation) { return operation.apply(this); }

	@SuppressWarnings("unchecked")
	default <U> StreamCodec<B, U> dispatch(Function<? super U, ? extends V> type, Function<? super V, ? extends StreamCodec<? super B, ? extends U>> codec) {
		return of((b, u) -> {
			V t = type.apply(u);
			encode(b, t);
			((StreamCodec<? super B, U>) codec.apply(t)).encode(b, u);
		}, b -> codec.apply(decode(b)).decode(b));
	}

	interface CodecOperation<B, S, T> {
		StreamCodec<B, T> apply(StreamCodec<B, S> codec);
	}

	@SuppressWarnings("unchecked")
	private static <B, C> StreamCodec<B, C> fields(Function<Object[], C> factory, Object... parts) {
		return of((b, v) -> {
			for (int i = 0; i < parts.length; i += 2) ((StreamCodec<B, Object>) parts[i]).encode(b, ((Function<C, Object>) parts[i + 1]).apply(v));
		}, b -> {
			Object[] a = new Object[parts.length / 2];
			for (int i = 0; i < a.length; i++) a[i] = ((StreamCodec<B, Object>) parts[2 * i]).decode(b);
			return factory.apply(a);
		});
	}

	static <B, C, T1> StreamCodec<B, C> composite(StreamCodec<? super B, T1> c1, Function<C, T1> g1, Function<T1, C> f) {
		return of((b, v) -> c1.encode(b, g1.apply(v)), b -> f.apply(c1.decode(b)));
	}

	@SuppressWarnings("unchecked")
	static <B, C, T1, T2> StreamCodec<B, C> composite(StreamCodec<? super B, T1> c1, Function<C, T1> g1, StreamCodec<? super B, T2> c2, Function<C, T2> g2, BiFunction<T1, T2, C> f) {
		return fields(a -> f.apply((T1) a[0], (T2) a[1]), c1, g1, c2, g2);
	}

	@SuppressWarnings("unchecked")
	static <B, C, T1, T2, T3> StreamCodec<B, C> composite(StreamCodec<? super B, T1> c1, Function<C, T1> g1, StreamCodec<? super B, T2> c2, Function<C, T2> g2, StreamCodec<? super B, T3> c3, Function<C, T3> g3, Function3<T1, T2, T3, C> f) {
		return fields(a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2]), c1, g1, c2, g2, c3, g3);
	}

	@SuppressWarnings("unchecked")
	static <B, C, T1, T2, T3, T4> StreamCodec<B, C> composite(StreamCodec<? super B, T1> c1, Function<C, T1> g1, StreamCodec<? super B, T2> c2, Function<C, T2> g2, StreamCodec<? super B, T3> c3, Function<C, T3> g3, StreamCodec<? super B, T4> c4, Function<C, T4> g4, Function4<T1, T2, T3, T4, C> f) {
		return fields(a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3]), c1, g1, c2, g2, c3, g3, c4, g4);
	}

	@SuppressWarnings("unchecked")
	static <B, C, T1, T2, T3, T4, T5> StreamCodec<B, C> composite(StreamCodec<? super B, T1> c1, Function<C, T1> g1, StreamCodec<? super B, T2> c2, Function<C, T2> g2, StreamCodec<? super B, T3> c3, Function<C, T3> g3, StreamCodec<? super B, T4> c4, Function<C, T4> g4, StreamCodec<? super B, T5> c5, Function<C, T5> g5, Function5<T1, T2, T3, T4, T5, C> f) {
		return fields(a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4]), c1, g1, c2, g2, c3, g3, c4, g4, c5, g5);
	}

	@SuppressWarnings("unchecked")
	static <B, C, T1, T2, T3, T4, T5, T6> StreamCodec<B, C> composite(StreamCodec<? super B, T1> c1, Function<C, T1> g1, StreamCodec<? super B, T2> c2, Function<C, T2> g2, StreamCodec<? super B, T3> c3, Function<C, T3> g3, StreamCodec<? super B, T4> c4, Function<C, T4> g4, StreamCodec<? super B, T5> c5, Function<C, T5> g5, StreamCodec<? super B, T6> c6, Function<C, T6> g6, Function6<T1, T2, T3, T4, T5, T6, C> f) {
		return fields(a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5]), c1, g1, c2, g2, c3, g3, c4, g4, c5, g5, c6, g6);
	}
}
