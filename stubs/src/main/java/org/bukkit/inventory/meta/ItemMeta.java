// Bukkit API stand-in.
package org.bukkit.inventory.meta;

import java.util.*;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta implements Cloneable {

	private String displayName;
	private List<String> lore;
	private Map<Enchantment, Integer> enchants = new HashMap<>();
	private Set<ItemFlag> flags = new HashSet<>();

	public void setDisplayName(String name) {
		displayName = name;
	}

	public List<String> getLore() {
		// The list itself, where Bukkit hands back a copy.
		return lore;
	}

	public void setLore(List<String> lore) {
		this.lore = lore;
	}

	/** A level below 1 needs ignoreLevelRestriction. */
	public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
		// No maximum level is checked and re-adding the same level gives true; Bukkit refuses
		// levels above the maximum and gives false when nothing changes.
		if (level < 1 && !ignoreLevelRestriction) {
			return false;
		}
		enchants.put(enchantment, level);
		return true;
	}

	public void addItemFlags(ItemFlag... itemFlags) {
		flags.addAll(Arrays.asList(itemFlags));
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ItemMeta && parts().equals(((ItemMeta) other).parts());
	}

	@Override
	public int hashCode() {
		return parts().hashCode();
	}

	private List<Object> parts() {
		return Arrays.asList(displayName, lore, enchants, flags);
	}

	@Override
	public ItemMeta clone() {
		ItemMeta copy = new ItemMeta();
		copy.displayName = displayName;
		copy.lore = lore;
		copy.enchants.putAll(enchants);
		copy.flags.addAll(flags);
		return copy;
	}

	@Override
	public String toString() {
		return displayName == null ? "" : " named " + displayName;
	}
}
