// Bukkit API stand-in.
package org.bukkit.inventory;

/** 36 slots, the main hand holding slot 0, and the off hand. */
public class PlayerInventory extends Inventory {

	private ItemStack offHand;

	public PlayerInventory() {
		super(36);
	}

	public ItemStack getItemInMainHand() {
		return get(0);
	}

	public void setItemInMainHand(ItemStack item) {
		slots[0] = item;
	}

	public ItemStack getItemInOffHand() {
		return offHand;
	}

	public void setItemInOffHand(ItemStack item) {
		offHand = item;
	}
}
