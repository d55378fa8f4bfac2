// Bukkit API stand-in.
package org.bukkit.plugin;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;

public interface Plugin {

	PluginDescriptionFile getDescription();

	/**
	 * Bukkit returns Server here.
	 */
	CraftServer getServer();
}
