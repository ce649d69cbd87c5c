// Stand-in for Minecraft's ItemStack: an item, a count and data components.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.component.*;
import net.minecraft.network.chat.*;
import org.jspecify.annotations.*;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
	private final Item item;
	private int count;
	private final Map<DataComponentType<?>, Object> components = new HashMap<>();

	public ItemStack(Item item) { this(item, 1); }

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	public boolean isEmpty() { return item == Items.AIR || count <= 0; }

	public Item getItem() { return isEmpty() ? Items.AIR : item; }

	public boolean is(Item item) { return getItem() == item; }

	public int getCount() { return isEmpty() ? 0 : count; }

	public void setCount(int count) { if (this != EMPTY) this.count = count; }

	public void grow(int n) { setCount(count + n); }

	public void shrink(int n) { grow(-n); }

	/**
	 * Takes the item's default and ignores components; Minecraft reads the max-stack-size
	 * component, which can change it per stack.
	 */
	public int getMaxStackSize() { return item.getDefaultMaxStackSize(); }

	@SuppressWarnings("unchecked")
	public <T> @Nullable T get(DataComponentType<? extends T> type) { return (T) components.get(type); }

	public boolean has(DataComponentType<?> type) { return components.containsKey(type); }

	@SuppressWarnings("unchecked")
	public <T> @Nullable T set(DataComponentType<T> type, @Nullable T value) {
		if (this == EMPTY) return null;
		return (T) (value == null ? components.remove(type) : components.put(type, value));
	}

	public Component getHoverName() {
		Component name = get(DataComponents.ITEM_NAME);
		return name != null ? name : getItem().getName(this);
	}

	public ItemStack copy() {
		if (isEmpty()) return EMPTY;
		ItemStack copy = new ItemStack(item, count);
		copy.components.putAll(components);
		return copy;
	}

	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.getItem() == b.getItem() && a.components.equals(b.components); }

	@Override
	public String toString() { return getCount() + " " + getItem(); }
}
