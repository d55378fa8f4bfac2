// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.inventory.InventoryHolder;

public interface ChestedHorse extends Ageable, Tameable, InventoryHolder {

	boolean isCarryingChest();
}
