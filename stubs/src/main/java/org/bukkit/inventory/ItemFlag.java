// Bukkit API stand-in.
package org.bukkit.inventory;

public enum ItemFlag {
	HIDE_ENCHANTS
}
