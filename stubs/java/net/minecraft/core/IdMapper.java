// Stand-in for Minecraft's IdMapper: a two-way map between values and small integer ids.
package net.minecraft.core;

import java.util.*;
import org.jspecify.annotations.*;

public class IdMapper<T> implements Iterable<T> {
	private final Map<T, Integer> toId = new IdentityHashMap<>();
	private final List<T> byId = new ArrayList<>();

	public void addMapping(T value, int id) {
		toId.put(value, id);
		while (byId.size() <= id) byId.add(null);
		byId.set(id, value);
	}

	public void add(T value) { addMapping(value, byId.size()); }
	public int getId(T value) { Integer id = toId.get(value); return id == null ? -1 : id; }
	public @Nullable T byId(int id) { return id >= 0 && id < byId.size() ? byId.get(id) : null; }

	public T byIdOrThrow(int id) {
		T value = byId(id);
		if (value == null) throw new IllegalArgumentException("No value with id " + id);
		return value;
	}

	public int getIdOrThrow(T value) {
		int id = getId(value);
		if (id < 0) throw new IllegalArgumentException("Can't find id for '" + value + "'");
		return id;
	}

	public int size() { return toId.size(); }
	public Iterator<T> iterator() { return byId.stream().filter(v -> v != null).iterator(); }
}
