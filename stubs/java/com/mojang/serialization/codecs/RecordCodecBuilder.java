// Stand-in for DataFixerUpper's RecordCodecBuilder: builds a record codec from up to 6 fields.
package com.mojang.serialization.codecs;

import com.google.gson.*;
import java.util.*;
import com.mojang.datafixers.util.*;
import com.mojang.serialization.*;
import java.util.function.*;

public final class RecordCodecBuilder<O, F> {
	private final Function<O, F> getter;
	private final MapCodec<F> codec;

	public RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) { this.getter = getter; this.codec = codec; }
	/**
	 * Groups of one to six fields only; DataFixerUpper's RecordCodecBuilder allows up to sixteen.
	 */
	public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) { return mapCodec(builder).codec(); }

	public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
		RecordCodecBuilder<O, O> built = builder.apply(new Instance<>());
		return built.codec;
	}

	@SuppressWarnings("unchecked")
	private static <O, R> RecordCodecBuilder<O, R> build(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], R> factory) {
		return new RecordCodecBuilder<>(null, new MapCodec<R>() {
			// Fields are written straight into a Gson JsonObject here, and any failure throws; the
			// library encodes through DynamicOps and reports problems as a DataResult.
			public void encodeInto(R value, JsonObject json) {
				for (RecordCodecBuilder<O, ?> f : fields) {
					RecordCodecBuilder<O, Object> field = (RecordCodecBuilder<O, Object>) f;
					field.codec.encodeInto(field.getter.apply((O) value), json);
				}
			}

			public R decodeFrom(JsonObject json) {
				Object[] args = new Object[fields.size()];
				for (int i = 0; i < args.length; i++) args[i] = fields.get(i).codec.decodeFrom(json);
				return factory.apply(args);
			}
		});
	}

	public static final class Instance<O> {
		public <T1> P1<O, T1> group(RecordCodecBuilder<O, T1> f1) { return new P1<>(List.of(f1)); }
		public <T1, T2> P2<O, T1, T2> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2) { return new P2<>(List.of(f1, f2)); }

		public <T1, T2, T3> P3<O, T1, T2, T3> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3) {
			return new P3<>(List.of(f1, f2, f3));
		}

		public <T1, T2, T3, T4> P4<O, T1, T2, T3, T4> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3, RecordCodecBuilder<O, T4> f4) {
			return new P4<>(List.of(f1, f2, f3, f4));
		}

		public <T1, T2, T3, T4, T5> P5<O, T1, T2, T3, T4, T5> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3, RecordCodecBuilder<O, T4> f4, RecordCodecBuilder<O, T5> f5) {
			return new P5<>(List.of(f1, f2, f3, f4, f5));
		}

		public <T1, T2, T3, T4, T5, T6> P6<O, T1, T2, T3, T4, T5, T6> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3, RecordCodecBuilder<O, T4> f4, RecordCodecBuilder<O, T5> f5, RecordCodecBuilder<O, T6> f6) {
			return new P6<>(List.of(f1, f2, f3, f4, f5, f6));
		}
	}

	@SuppressWarnings("unchecked")
	public record P1<O, T1>(List<RecordCodecBuilder<O, ?>> fields) {
		/**
		 * The instance argument is ignored in each apply here, whereas the library combines the
		 * fields through it.
		 */
		public <R> RecordCodecBuilder<O, R> apply(Instance<O> instance, Function<T1, R> f) { return build(fields, a -> f.apply((T1) a[0])); }
	}

	@SuppressWarnings("unchecked")
	public record P2<O, T1, T2>(List<RecordCodecBuilder<O, ?>> fields) {
		public <R> RecordCodecBuilder<O, R> apply(Instance<O> instance, BiFunction<T1, T2, R> f) {
			return build(fields, a -> f.apply((T1) a[0], (T2) a[1]));
		}
	}

	@SuppressWarnings("unchecked")
	public record P3<O, T1, T2, T3>(List<RecordCodecBuilder<O, ?>> fields) {
		public <R> RecordCodecBuilder<O, R> apply(Instance<O> instance, Function3<T1, T2, T3, R> f) {
			return build(fields, a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2]));
		}
	}

	@SuppressWarnings("unchecked")
	public record P4<O, T1, T2, T3, T4>(List<RecordCodecBuilder<O, ?>> fields) {
		public <R> RecordCodecBuilder<O, R> apply(Instance<O> instance, Function4<T1, T2, T3, T4, R> f) {
			return build(fields, a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3]));
		}
	}

	@SuppressWarnings("unchecked")
	public record P5<O, T1, T2, T3, T4, T5>(List<RecordCodecBuilder<O, ?>> fields) {
		public <R> RecordCodecBuilder<O, R> apply(Instance<O> instance, Function5<T1, T2, T3, T4, T5, R> f) {
			return build(fields, a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4]));
		}
	}

	@SuppressWarnings("unchecked")
	public record P6<O, T1, T2, T3, T4, T5, T6>(List<RecordCodecBuilder<O, ?>> fields) {
		public <R> RecordCodecBuilder<O, R> apply(Instance<O> instance, Function6<T1, T2, T3, T4, T5, T6, R> f) {
			return build(fields, a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5]));
		}
	}
}
