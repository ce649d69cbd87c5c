// Stand-in for Minecraft's Holder: a registered (Reference) or unregistered (Direct) value.
package net.minecraft.core;

import java.util.*;
import net.minecraft.tags.*;
import net.minecraft.resources.*;

public interface Holder<T> {
	T value();
	Optional<ResourceKey<T>> unwrapKey();
	boolean is(TagKey<T> tag);
	static <T> Holder<T> direct(T value) { return new Direct<>(value); }

	record Direct<T>(T value) implements Holder<T> {
		public Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }
		public boolean is(TagKey<T> tag) { return false; }
	}

	final class Reference<T> implements Holder<T> {
		private final Registry<T> owner;
		private final ResourceKey<T> key;
		private final T value;

		Reference(Registry<T> owner, ResourceKey<T> key, T value) { this.owner = owner; this.key = key; this.value = value; }
		public ResourceKey<T> key() { return key; }
		public T value() { return value; }
		public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }
		public boolean is(TagKey<T> tag) { return owner.get(tag).map(set -> set.contains(this)).orElse(false); }
		public String toString() { return "Reference{" + key + "=" + value + "}"; }
	}
}
