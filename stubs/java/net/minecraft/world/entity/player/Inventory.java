// Stand-in for Minecraft's Inventory: a player's 36 item slots and the selected hotbar slot.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.item.*;

public class Inventory {
	private final ItemStack[] items = new ItemStack[36];
	public int selected;

	public Inventory() { Arrays.fill(items, ItemStack.EMPTY); }

	public int getContainerSize() { return items.length; }

	public ItemStack getItem(int slot) { return items[slot]; }

	public void setItem(int slot, ItemStack stack) { items[slot] = stack; }

	public void setSelectedSlot(int slot) { selected = slot; }

	public ItemStack getSelectedItem() { return items[selected]; }

	// Tops up stacks of the same item and components first, then fills empty slots in order.
	public boolean add(ItemStack stack) {
		for (int i = 0; i < items.length && !stack.isEmpty(); i++) {
			if (ItemStack.isSameItemSameComponents(items[i], stack)) {
				int n = Math.min(stack.getCount(), items[i].getMaxStackSize() - items[i].getCount());
				items[i].grow(n);
				stack.shrink(n);
			}
		}
		for (int i = 0; i < items.length && !stack.isEmpty(); i++) {
			if (items[i].isEmpty()) {
				items[i] = stack.copy();
				stack.setCount(0);
			}
		}
		return stack.isEmpty();
	}
}
