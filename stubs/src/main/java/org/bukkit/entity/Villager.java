// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.inventory.InventoryHolder;

public interface Villager extends Ageable, InventoryHolder {
}
