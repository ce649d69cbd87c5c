// Stand-in for Minecraft's SynchedEntityData: an entity's synced values; a change calls onSyncedDataUpdated.
package net.minecraft.network.syncher;

import java.util.*;
import net.minecraft.world.entity.*;

public class SynchedEntityData {
	private static final Map<Class<?>, Integer> ID_POOL = new HashMap<>();
	private final Entity entity;
	private final EntityDataAccessor<?>[] accessors;
	private final Object[] values;

	private SynchedEntityData(Entity entity, EntityDataAccessor<?>[] accessors, Object[] values) {
		this.entity = entity;
		this.accessors = accessors;
		this.values = values;
	}

	// Ids count up along the class hierarchy: a subclass's first id follows its nearest superclass's last one.
	public static synchronized <T> EntityDataAccessor<T> defineId(Class<?> clazz, EntityDataSerializer<T> serializer) {
		// Minecraft rejects an id above 254 with an IllegalArgumentException; this stub sets no
		// upper limit.
		int id = 0;
		for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
			if (ID_POOL.containsKey(c)) {
				id = ID_POOL.get(c) + 1;
				break;
			}
		}
		ID_POOL.put(clazz, id);
		return new EntityDataAccessor<>(id, serializer);
	}

	@SuppressWarnings("unchecked")
	public <T> T get(EntityDataAccessor<T> accessor) { return (T) values[accessor.id()]; }

	public <T> void set(EntityDataAccessor<T> accessor, T value) {
		if (!Objects.equals(value, values[accessor.id()])) {
			values[accessor.id()] = value;
			entity.onSyncedDataUpdated(accessor);
		}
	}

	public List<DataValue<?>> packAll() {
		List<DataValue<?>> list = new ArrayList<>();
		for (int i = 0; i < values.length; i++) list.add(new DataValue<>(i, values[i]));
		return list;
	}

	/**
	 * Minecraft checks each value's serializer against its accessor and calls onSyncedDataUpdated
	 * for every entry, then once with the whole list; this stub skips equal values and does
	 * neither.
	 */
	public void assignValues(List<DataValue<?>> list) {
		for (DataValue<?> v : list) {
			if (!Objects.equals(values[v.id()], v.value())) {
				values[v.id()] = v.value();
				entity.onSyncedDataUpdated(accessors[v.id()]);
			}
		}
	}

	public record DataValue<T>(int id, T value) {
	}

	public static class Builder {
		private final Entity entity;
		private final Map<Integer, EntityDataAccessor<?>> accessors = new HashMap<>();
		private final Map<Integer, Object> values = new HashMap<>();

		public Builder(Entity entity) { this.entity = entity; }

		public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
			if (accessors.put(accessor.id(), accessor) != null) throw new IllegalArgumentException("Duplicate id value for " + accessor.id() + "!");
			values.put(accessor.id(), value);
			return this;
		}

		public SynchedEntityData build() {
			EntityDataAccessor<?>[] a = new EntityDataAccessor<?>[accessors.size()];
			Object[] v = new Object[a.length];
			for (int i = 0; i < a.length; i++) {
				if ((a[i] = accessors.get(i)) == null) throw new IllegalStateException(entity.getClass() + " has not defined synched data value " + i);
				v[i] = values.get(i);
			}
			return new SynchedEntityData(entity, a, v);
		}
	}
}
