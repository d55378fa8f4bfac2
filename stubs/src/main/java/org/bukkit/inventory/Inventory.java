// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Inventory {

	protected final ItemStack[] slots;

	public Inventory(int size) {
		slots = new ItemStack[size];
	}

	/** A stack used up to nothing leaves its slot empty. */
	protected ItemStack get(int slot) {
		return slots[slot] == null || slots[slot].getAmount() < 1 ? null : slots[slot];
	}

	public ItemStack[] getContents() {
		ItemStack[] contents = new ItemStack[slots.length];
		for (int i = 0; i < slots.length; i++) {
			contents[i] = get(i);
		}
		return contents;
	}

	public int firstEmpty() {
		for (int i = 0; i < slots.length; i++) {
			if (get(i) == null) {
				return i;
			}
		}
		return -1;
	}

	/** Tops up similar stacks to 64, then fills empty slots; what finds no room is handed back. */
	public HashMap<Integer, ItemStack> addItem(ItemStack item) {
		int left = item.getAmount();
		for (int i = 0; i < slots.length; i++) {
			if (item.isSimilar(get(i))) {
				// Every stack tops out at 64 here, while Bukkit uses each item's own maximum, such
				// as 16 for eggs.
				int moved = Math.min(left, 64 - slots[i].getAmount());
				slots[i].setAmount(slots[i].getAmount() + moved);
				left -= moved;
			}
		}
		for (int i; left > 0 && (i = firstEmpty()) >= 0; left -= slots[i].getAmount()) {
			slots[i] = item.clone();
			slots[i].setAmount(Math.min(left, 64));
		}
		HashMap<Integer, ItemStack> rest = new HashMap<>();
		if (left > 0) {
			rest.put(0, item.clone());
			rest.get(0).setAmount(left);
		}
		return rest;
	}

	@Override
	public String toString() {
		List<String> held = new ArrayList<>();
		for (int i = 0; i < slots.length; i++) {
			if (get(i) != null) {
				held.add(i + ": " + get(i));
			}
		}
		return held.toString();
	}
}
