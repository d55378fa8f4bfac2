// Bukkit API stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private final short damage;
	private int amount;
	private ItemMeta meta = new ItemMeta();
	/** The NBT tag that the server's internals gave this stack. */
	public Object tag;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.damage = damage;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public ItemMeta getItemMeta() {
		return meta.clone();
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
	}

	/** Alike but for the amount. */
	public boolean isSimilar(ItemStack other) {
		// Tags are compared by their text; Bukkit's ItemStack has no tag field.
		return other != null && type == other.type && damage == other.damage && meta.equals(other.meta) && String.valueOf(tag).equals(String.valueOf(other.tag));
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount, damage);
		// The meta is shared, unlike Bukkit's clone, which copies it.
		copy.meta = meta;
		copy.tag = tag;
		return copy;
	}

	@Override
	public String toString() {
		return type + " x" + amount + " damage " + damage + meta + (tag == null ? "" : " tag " + tag);
	}
}
