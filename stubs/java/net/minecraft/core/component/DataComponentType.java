// Stand-in for Minecraft's DataComponentType: a kind of item data with its save codec and network codec.
package net.minecraft.core.component;

import com.mojang.serialization.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;
import org.jspecify.annotations.*;

public final class DataComponentType<T> {
	private final @Nullable Codec<T> codec;
	private final @Nullable StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec;

	private DataComponentType(@Nullable Codec<T> codec, @Nullable StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
		this.codec = codec;
		this.streamCodec = streamCodec;
	}

	public static <T> Builder<T> builder() {
		return new Builder<>();
	}

	public @Nullable Codec<T> codec() {
		return codec;
	}

	public @Nullable StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec() {
		return streamCodec;
	}

	public boolean isTransient() {
		return codec == null;
	}

	@Override
	public String toString() {
		return String.valueOf(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(this));
	}

	public static class Builder<T> {
		private @Nullable Codec<T> codec;
		private @Nullable StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec;

		public Builder<T> persistent(Codec<T> codec) {
			this.codec = codec;
			return this;
		}

		public Builder<T> networkSynchronized(StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
			this.streamCodec = streamCodec;
			return this;
		}

		public DataComponentType<T> build() {
			// Builds whatever was given. A missing stream codec stays null here, while the game
			// derives one from the save codec and fails when both are missing.
			return new DataComponentType<>(codec, streamCodec);
		}
	}
}
