// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	/**
	 * Reassigned by each CraftServer, whereas Bukkit.setServer refuses a second server.
	 */
	public static CraftServer server;

	public static CraftServer getServer() {
		return server;
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}
}
