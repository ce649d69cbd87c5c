// Stand-in for Minecraft's HolderSet: an ordered set of holders; Named is a tag's contents.
package net.minecraft.core;

import java.util.*;
import java.util.stream.*;
import net.minecraft.tags.*;
import net.minecraft.util.*;

public interface HolderSet<T> extends Iterable<Holder<T>> {
	int size();
	Holder<T> get(int index);
	boolean contains(Holder<T> holder);
	Stream<Holder<T>> stream();

	default Optional<Holder<T>> getRandomElement(RandomSource random) {
		return size() == 0 ? Optional.empty() : Optional.of(get(random.nextInt(size())));
	}

	final class Named<T> implements HolderSet<T> {
		private final TagKey<T> key;
		private final List<Holder<T>> list;
		private final Set<Holder<T>> set;

		public Named(TagKey<T> key, List<Holder<T>> list) {
			this.key = key;
			this.list = List.copyOf(list);
			this.set = new LinkedHashSet<>(list);
		}
		public int size() { return list.size(); }
		public Holder<T> get(int index) { return list.get(index); }
		public boolean contains(Holder<T> holder) { return set.contains(holder); }
		public Stream<Holder<T>> stream() { return list.stream(); }
		public Iterator<Holder<T>> iterator() { return list.iterator(); }
		public String toString() { return "Named(" + key + ")" + list; }
	}
}
