// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {

	EntityType getType();

	String getName();

	String getCustomName();

	Location getLocation();

	World getWorld();

	void remove();
}
